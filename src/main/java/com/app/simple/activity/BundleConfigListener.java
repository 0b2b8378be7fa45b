package com.app.simple.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.app.simple.base.BaseAdapter;
import com.app.simple.widget.CompassServantView;

import java.util.HashMap;

import format.ErrorCallback;

/**
 * 按 type 从 Bundle 还原对象，并转发列表点击、罗盘与数值格式化回调
 */
public final class BundleConfigListener implements media.BundleSerializable.ControllerHolder, CompassServantView.ServantListener, ErrorCallback, BaseAdapter.OnItemClickListener {

    /**
     * Selects the behaviour of fromBundle; only type 3 rebuilds track metadata, and every other
     * value yields video dimensions.
     */
    public final int type;

    public BundleConfigListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view, Object data, int position) {
        // The item data is cast to HashMap, so an adapter that passes any other type fails here
        // with ClassCastException.
        TaskActivity.onItemClick(view, (HashMap) data, position);
    }

    @Override
    public final void startTension() {
        DecibelActivity.doNothing();
    }

    @Override
    public final String formatValue(float value) {
        return PictureColorMakeActivity.toIntLabelAlt(value);
    }

    @Override
    public final media.BundleSerializable fromBundle(Bundle bundle) {

        // A single instance serves one type for its whole life, because the field is final and is
        // set only in the constructor.
        switch (this.type) {

            case 3:

                media.TrackMetadata.ControllerHolder controllerHolder = new media.TrackMetadata.ControllerHolder();
                // Text fields are copied as they are; any key missing from the bundle leaves that
                // field null.
                controllerHolder.title = bundle.getCharSequence(media.TrackMetadata.keyForField(0));
                controllerHolder.artist = bundle.getCharSequence(media.TrackMetadata.keyForField(1));
                controllerHolder.albumTitle = bundle.getCharSequence(media.TrackMetadata.keyForField(2));
                controllerHolder.albumArtist = bundle.getCharSequence(media.TrackMetadata.keyForField(3));
                controllerHolder.displayTitle = bundle.getCharSequence(media.TrackMetadata.keyForField(4));
                controllerHolder.subtitle = bundle.getCharSequence(media.TrackMetadata.keyForField(5));
                controllerHolder.description = bundle.getCharSequence(media.TrackMetadata.keyForField(6));
                // Keys are built with keyForField, so the numeric codes here have to match the
                // ones used on the writing side.
                byte[] byteArray = bundle.getByteArray(media.TrackMetadata.keyForField(10));
                // Null means the artwork type was never written, which is different from a stored
                // zero.
                Integer valueOf = bundle.containsKey(media.TrackMetadata.keyForField(29)) ? Integer.valueOf(bundle.getInt(media.TrackMetadata.keyForField(29))) : null;
                // The artwork bytes are cloned, so the holder does not share the array that the
                // bundle returns.
                controllerHolder.artworkData = byteArray != null ? (byte[]) byteArray.clone() : null;
                controllerHolder.artworkDataType = valueOf;
                controllerHolder.artworkUri = (Uri) bundle.getParcelable(media.TrackMetadata.keyForField(11));
                controllerHolder.writer = bundle.getCharSequence(media.TrackMetadata.keyForField(22));
                controllerHolder.composer = bundle.getCharSequence(media.TrackMetadata.keyForField(23));
                controllerHolder.conductor = bundle.getCharSequence(media.TrackMetadata.keyForField(24));
                controllerHolder.genre = bundle.getCharSequence(media.TrackMetadata.keyForField(27));
                controllerHolder.compilation = bundle.getCharSequence(media.TrackMetadata.keyForField(28));
                controllerHolder.station = bundle.getCharSequence(media.TrackMetadata.keyForField(30));
                controllerHolder.extras = bundle.getBundle(media.TrackMetadata.keyForField(1000));
                // Both ratings are decoded through the same TrackRating creator; a key that is
                // present but maps to a null bundle is skipped.
                boolean containsKey = bundle.containsKey(media.TrackMetadata.keyForField(8));
                RatingBundleConverter ratingBundleConverter = media.TrackRating.CREATOR;
                if (containsKey) {
                    Bundle bundle1 = bundle.getBundle(media.TrackMetadata.keyForField(8));
                    if (bundle1!= null) {
                        controllerHolder.userRating = (media.TrackRating) ratingBundleConverter.fromBundle(bundle1);
                    }
                }
                if (bundle.containsKey(media.TrackMetadata.keyForField(9))) {
                    Bundle bundle1 = bundle.getBundle(media.TrackMetadata.keyForField(9));
                    if (bundle1!= null) {
                        controllerHolder.overallRating = (media.TrackRating) ratingBundleConverter.fromBundle(bundle1);
                    }
                }
                // Numeric and boolean fields are set only when their key exists, so absent ones
                // keep the holder's defaults instead of becoming 0 or false.
                if (bundle.containsKey(media.TrackMetadata.keyForField(12))) {
                    controllerHolder.trackNumber = bundle.getInt(media.TrackMetadata.keyForField(12));
                }
                if (bundle.containsKey(media.TrackMetadata.keyForField(13))) {
                    controllerHolder.totalTrackCount = bundle.getInt(media.TrackMetadata.keyForField(13));
                }
                if (bundle.containsKey(media.TrackMetadata.keyForField(14))) {
                    controllerHolder.folderType = bundle.getInt(media.TrackMetadata.keyForField(14));
                }
                if (bundle.containsKey(media.TrackMetadata.keyForField(15))) {
                    controllerHolder.isPlayable = bundle.getBoolean(media.TrackMetadata.keyForField(15));
                }
                if (bundle.containsKey(media.TrackMetadata.keyForField(16))) {
                    controllerHolder.recordingYear = bundle.getInt(media.TrackMetadata.keyForField(16));
                }
                if (bundle.containsKey(media.TrackMetadata.keyForField(17))) {
                    controllerHolder.recordingMonth = bundle.getInt(media.TrackMetadata.keyForField(17));
                }
                if (bundle.containsKey(media.TrackMetadata.keyForField(18))) {
                    controllerHolder.recordingDay = bundle.getInt(media.TrackMetadata.keyForField(18));
                }
                if (bundle.containsKey(media.TrackMetadata.keyForField(19))) {
                    controllerHolder.releaseYear = bundle.getInt(media.TrackMetadata.keyForField(19));
                }
                if (bundle.containsKey(media.TrackMetadata.keyForField(20))) {
                    controllerHolder.releaseMonth = bundle.getInt(media.TrackMetadata.keyForField(20));
                }
                if (bundle.containsKey(media.TrackMetadata.keyForField(21))) {
                    controllerHolder.releaseDay = bundle.getInt(media.TrackMetadata.keyForField(21));
                }
                if (bundle.containsKey(media.TrackMetadata.keyForField(25))) {
                    controllerHolder.discNumber = bundle.getInt(media.TrackMetadata.keyForField(25));
                }
                if (bundle.containsKey(media.TrackMetadata.keyForField(26))) {
                    controllerHolder.totalDiscCount = bundle.getInt(media.TrackMetadata.keyForField(26));
                }
                return new media.TrackMetadata(controllerHolder);

            default:
                // Keys are the indices 0 to 3 in radix 36, which gives "0" to "3". Missing ints
                // default to 0 and the missing float defaults to 1.0.
                return new video.VideoDimensions(bundle.getInt(Integer.toString(0, 36), 0), bundle.getInt(Integer.toString(1, 36), 0), bundle.getInt(Integer.toString(2, 36), 0), bundle.getFloat(Integer.toString(3, 36), 1.0F));
        }
    }
}
