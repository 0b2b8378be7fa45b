/*
 * Touch handler shared by the length and volume screens: type 0 forwards events to
 * LengthActivity.onLengthTouch and any other value to VolumeActivity.onVolumeTouch.
 */
package com.app.simple.activity;

import android.view.MotionEvent;
import android.view.View;

import com.app.simple.base.BaseActivity;

public final class LengthVolumeTouchListener implements View.OnTouchListener {
    public final int type;
    public final BaseActivity activity;

    public LengthVolumeTouchListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type){
            case 0:
                // The helper's boolean is returned unchanged, so it decides whether the touch is
                // consumed and whether later events of the gesture reach this listener.
                return LengthActivity.onLengthTouch((LengthActivity) activity, view, motionEvent);
            default:
                return VolumeActivity.onVolumeTouch((VolumeActivity) activity, view, motionEvent);
        }
    }
}
