/*
 * Receives the media scanner's completion callback and hands it to the saving activity chosen by
 * type, along with the path captured at construction.
 */
package com.app.simple.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.app.simple.base.BaseActivity;

public final class MediaScanClarityListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int type;
    public final BaseActivity activity;
    public final String path;

    public MediaScanClarityListener(BaseActivity baseActivity, String str, int i) {
        this.type = i;
        this.activity = baseActivity;
        this.path = str;
    }

    /**
     * The scanner reports its own path and a content Uri, which the platform gives as null when
     * the scan failed; both go on to the handler with the stored path.
     */
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        switch (this.type) {
            case 0:
                PictureClarityActivity.onImageSaved((PictureClarityActivity) this.activity, this.path, str, uri);
                return;
            // Every type other than 0 goes to PictureColorMakeActivity.
            default:
                PictureColorMakeActivity.onImageSaved((PictureColorMakeActivity) this.activity, this.path, str, uri);
                return;
        }
    }
}
