/*
 * Runnable that performs one of two deferred save actions on a stored activity, chosen by mode.
 * Mode 0 saves the image of a BuyerWelfareActivity, and every other value dispatches save-and-scan
 * on a WechatCoverActivity.
 */
package com.app.simple.activity;

import com.app.simple.base.BaseActivity;

public final class ActivityRunnable
implements Runnable {

    public final int mode;
    /**
     * Declared as BaseActivity but cast per mode, so it must be the subtype that mode names.
     */
    public final BaseActivity activity;

    public ActivityRunnable(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity;
        switch (this.mode) {
            case 0: {
                baseActivity = this.activity;
                ((BuyerWelfareActivity)baseActivity).saveImage();
                break;
            }
            default: {
                baseActivity = this.activity;
                WechatCoverActivity.dispatchSaveAndScan((WechatCoverActivity)baseActivity);
            }
        }
    }
}
