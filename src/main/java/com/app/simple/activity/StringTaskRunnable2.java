/*
 * Delivers one String to an activity later through run(), and each of the four branches casts the
 * activity to its own subclass. Kinds 0 and 2 call instance methods on the cast activity, while
 * kind 1 and the default branch pass it as the first argument to static handlers.
 */
package com.app.simple.activity;

import com.app.simple.base.BaseActivity;

/** Forwards run() with a string to one of several activities, selected by kind. */
public final class StringTaskRunnable2 implements Runnable {

    public final int kind;
    public final BaseActivity activity;
    public final String text;

    public StringTaskRunnable2(BaseActivity activity, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override public final void run() {
        final int k = kind;
        final String t = text;
        final BaseActivity a = activity;
        switch (k) {
            case 0:
                ((BuyerWelfareActivity) a).showSavePath(t);
                return;
            case 1:
                PictureGreyActivity.showSavedToast((PictureGreyActivity) a, t);
                return;
            case 2:
                ((ShortVideoTestActivity) a).submitParseRequest(t);
                return;
            // Kind 3 and every other unmatched value reach this branch, so activity must then be a
            // WechatCoverActivity.
            default:
                WechatCoverActivity.dispatchShowScanResult((WechatCoverActivity) a, t);
                return;
        }
    }
}
