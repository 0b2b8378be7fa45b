/*
 * Forwards touch events on a view and returns that handler's result. Mode 0 sends them to
 * LengthActivity and any other mode sends them to VolumeActivity.
 */
package com.app.simple.activity;

import android.view.MotionEvent;
import android.view.View;

import com.app.simple.base.BaseActivity;

public final class ViewTouchListener
implements View.OnTouchListener {

    public final int mode;
    public final BaseActivity activity;

    public ViewTouchListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BaseActivity baseActivity;
        switch (this.mode) {
            default: {
                baseActivity = this.activity;
                return VolumeActivity.onVolumeTouch((VolumeActivity)baseActivity, view, motionEvent);
            }
            case 0: 
        }
        baseActivity = this.activity;
        // The returned boolean tells Android whether the touch was consumed. Returning false lets
        // the view's own touch handling run.
        return LengthActivity.onLengthTouch((LengthActivity)baseActivity, view, motionEvent);
    }
}
