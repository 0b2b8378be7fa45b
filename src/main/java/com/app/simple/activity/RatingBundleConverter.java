package com.app.simple.activity;

import android.os.Bundle;

import java.util.regex.Pattern;

import notification.NotificationHelper;

import callback.ErrorCallback;

/**
 * Type selects which bundle format fromBundle reads; formatValue and priority ignore type.
 */
public final class RatingBundleConverter implements ErrorCallback, media.Rating.ControllerHolder, codec.CodecUtil.PlayQueue, NotificationHelper {
    public final int type;

    public RatingBundleConverter(int i) {
        this.type = i;
    }

    @Override
    public final String formatValue(float f) {
        return RandomActivity.floatToIntString(f);
    }

    @Override
    public final media.Rating fromBundle(Bundle bundle) {
        int i = this.type;
        boolean z = false;
        switch (i) {
            case 1:
                // A missing rating type reads as -1 and ends in IllegalArgumentException; 0 is
                // star, 1 heart, 2 percentage, 3 thumb.
                int i2 = bundle.getInt(Integer.toString(0, 36), -1);
                media.Rating percentageRating;
                if (i2 != 0) {
                    if (i2 == 1) {
                        // Reads the same key as the rating type, so the check only restates that
                        // it is 1.
                        int i3 = bundle.getInt(Integer.toString(0, 36), -1);
                        util.ControllerHolder.checkArgument(i3 == 1 ? true : z);
                        float f = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                        // -1.0f marks a missing value and yields the no-argument HeartRating.
                        return f == -1.0f ? new media.HeartRating() : new media.HeartRating(f);
                    } else if (i2 == 2) {
                        percentageRating = media.PercentageRating.CREATOR.fromBundle(bundle);
                        return (media.RatingImpl) percentageRating;
                    } else if (i2 != 3) {
                        throw new IllegalArgumentException(android.support.v4.media.ufeddu628u640u642_2.بﺙذن("Unknown RatingType: ", i2));
                    } else {
                        percentageRating = media.ThumbRating.CREATOR.fromBundle(bundle);
                        return (media.RatingImpl) percentageRating;
                    }
                } else {
                    percentageRating = media.StarRating.CREATOR.fromBundle(bundle);
                    return (media.RatingImpl) percentageRating;
                }
            // Any type other than 1 decodes a ColorInfo; missing ints default to -1 and a missing
            // byte array gives null.
            default:
                Object obj = video.ColorInfo.DEFAULT;
                int i4 = bundle.getInt(Integer.toString(0, 36), -1);
                int i5 = bundle.getInt(Integer.toString(1, 36), -1);
                int i6 = bundle.getInt(Integer.toString(2, 36), -1);
                byte[] byteArray = bundle.getByteArray(Integer.toString(3, 36));
                return new video.ColorInfo(i4, byteArray, i5, i6);
        }
    }

    // Software codecs rank first; the raw MTK decoder ranks last below API 26.
    @Override
    public final int priority(Object obj) {
        codec.CodecInfo codecInfo = (codec.CodecInfo) obj;
        Pattern pattern = codec.CodecUtil.profilePattern;
        String str = codecInfo.name;
        // Example: "c2.android.aac.decoder" gives 1, the MTK raw decoder on API 25 gives -1, and
        // any other name gives 0.
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : (util.DeviceInfo.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }
}
