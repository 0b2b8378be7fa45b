/*
 * Forwards touch events to a static handler on LengthActivity or VolumeActivity, picked by type.
 * The handler's boolean is returned unchanged, so the handler decides whether the touch is
 * consumed.
 */
package com.app.simple.activity;

import android.view.MotionEvent;
import android.view.View;

import com.app.simple.base.BaseActivity;

/**
 * 按 type 分派的触摸监听
 */
public final class ActivityTouchListener3 implements View.OnTouchListener {

    public final int type;
    public final BaseActivity activity;

    public ActivityTouchListener3(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        switch (this.type) {

            case 0:
                return LengthActivity.handleTouch((LengthActivity) activity, view, event);

            // Every type other than 0, such as 1 or -1, comes here, so the activity must then be a
            // VolumeActivity.
            default:
                return VolumeActivity.handleTouch((VolumeActivity) activity, view, event);

        }
    }
}
