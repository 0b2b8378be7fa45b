package com.app.simple.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.app.simple.base.BaseActivity;

/**
 * Forwards a finished media scan, together with the stored path, to the activity
 * chosen by {@code mode}.
 */
public final class MediaScanRouter implements MediaScannerConnection.OnScanCompletedListener {

    public final int mode;
    public final BaseActivity activity;
    public final String path;

    public MediaScanRouter(BaseActivity activity, String path, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onScanCompleted(String uri, Uri access) {
        switch (mode) {
            case 0: ((BuyerWelfareActivity) activity).onMediaScanned(path, uri, access); break;
            default: ((DrawActivity) activity).onImageScanned(path, access); break;
        }
    }
}
