/*
 * Receives the media scanner's completion callback and hands it to the saving activity chosen by
 * type, passing on the path captured at construction.
 */
package com.app.simple.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.app.simple.base.BaseActivity;

public final class MediaScanCoverListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int type;
    public final BaseActivity activity;
    public final String path;

    public MediaScanCoverListener(BaseActivity baseActivity, String str, int i) {
        this.type = i;
        this.activity = baseActivity;
        this.path = str;
    }

    /**
     * Passes the stored path plus the scanner's reported path and Uri, which the platform gives as
     * null if scanning failed.
     */
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        switch (this.type) {
            // 0 goes to the cover activity's accessOnImageSaved, and any other value goes to
            // PictureSketchActivity.
            case 0:
                BilibiliCoverActivity.accessOnImageSaved((BilibiliCoverActivity) this.activity, this.path, str, uri);
                return;
            default:
                PictureSketchActivity.onImageSaved((PictureSketchActivity) this.activity, this.path, str, uri);
                return;
        }
    }
}
