package com.app.simple.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan listener shared by two call sites; the selector picks which handler receives
 * the saved path and the scan result.
 */
public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * 0 needs a PictureHideActivity$1 target and any other value a PictureWaterActivity.
     */
    public final int selector;
    public final Object target;
    /**
     * The path captured when the scan is started is passed along with the scan's own path, so a
     * handler can compare the two.
     */
    public final String path;

    public MediaScanCompletedListener(Object target, String path, int selector) {
        this.selector = selector;
        this.target = target;
        this.path = path;
    }

    @Override
    public final void onScanCompleted(String scanPath, Uri scanUri) {
        switch (selector) {
            case 0:
                PictureHideActivity$1.onMediaScanned((PictureHideActivity$1) target, path, scanPath, scanUri);
                break;
            default:
                PictureWaterActivity.onImageSaved((PictureWaterActivity) target, path, scanPath, scanUri);
                break;
        }
    }
}
