// Stand-in for uCrop's UCrop (com.yalantis:ucrop; the served 2.2.0 needs the old support library): starts UCropActivity to crop an image to an aspect ratio.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class UCrop {
    /** Request code the crop screen is started with; its result carries the output Uri, read with getOutput. */
    public static final int REQUEST_CROP = 69;

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        intent.putExtra(Options.class.getName(), new int[]{options.gestures, options.hideBottomControls ? 1 : 0});
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra(UCrop.class.getName(), new float[]{x, y});
        return this;
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public void start(Activity activity) {
        intent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static class Options {
        int gestures = UCropActivity.ALL;
        boolean hideBottomControls;

        /** Gestures allowed on the image (UCropActivity.SCALE, ROTATE, ALL or NONE); the three are combined. */
        public void setAllowedGestures(int first, int second, int third) {
            gestures = first | second | third;
        }

        public void setHideBottomControls(boolean hide) {
            hideBottomControls = hide;
        }
    }
}
