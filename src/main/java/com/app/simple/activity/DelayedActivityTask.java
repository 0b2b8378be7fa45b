/*
 * Runnable that carries out one step on an activity. Type 0 passes a PictureWaterActivity to
 * saveWatermarkedImage, and any other type calls parseTypedUrl on a ShortVideoTestActivity, so the
 * activity must match the type.
 */
package com.app.simple.activity;

import com.app.simple.base.BaseActivity;

public final class DelayedActivityTask implements Runnable {

    public final int type;
    public final BaseActivity activity;

    public DelayedActivityTask(BaseActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = type;
        BaseActivity baseActivity = activity;
        switch (i) {
            case 0:
                PictureWaterActivity.saveWatermarkedImage((PictureWaterActivity) baseActivity);
                return;
            default:
                ((ShortVideoTestActivity) baseActivity).parseTypedUrl();
                return;
        }
    }
}
