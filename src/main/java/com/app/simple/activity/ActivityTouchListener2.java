/*
 * Touch listener that hands each event to a static handler on the stored activity: type 0 goes to
 * LengthActivity and any other type to VolumeActivity.
 */
package com.app.simple.activity;

import android.view.MotionEvent;
import android.view.View;

import com.app.simple.base.BaseActivity;

public final class ActivityTouchListener2 implements View.OnTouchListener {
    public final int type;
    public final BaseActivity activity;

    public ActivityTouchListener2(BaseActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.type;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                // The handler's boolean is returned unchanged, so the handler alone decides
                // whether the touch counts as consumed.
                return LengthActivity.handleTouch((LengthActivity) baseActivity, view, motionEvent);
            default:
                return VolumeActivity.handleTouch((VolumeActivity) baseActivity, view, motionEvent);
        }
    }
}
