package com.app.simple.activity;

import android.graphics.Bitmap;

/**
 * {@link Runnable} that forwards one extra argument to a static handler chosen by {@code mode}.
 */
public final class TaskRouter implements Runnable {

    public final int mode;
    public final Object owner;
    public final Object extra;

    public TaskRouter(int mode, Object owner, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: ((ExpressActivity$4) owner).call((String) extra); break;
            default: PictureHideActivity.DecodeCallback.applyBitmap((PictureHideActivity.DecodeCallback) owner, (Bitmap) extra); break;
        }
    }
}
