/*
 * Touch handler with the same type scheme as LengthVolumeTouchListener, but it calls
 * handleLengthTouch and handleVolumeTouch instead.
 */
package com.app.simple.activity;

import android.view.MotionEvent;
import android.view.View;

import com.app.simple.base.BaseActivity;

public final class VolumeTouchListener implements View.OnTouchListener {
    public final int type;
    public final BaseActivity activity;

    public VolumeTouchListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The switch expression's value is the listener's result; true consumes the event and
        // false lets it pass on.
        return switch (this.type) {
            case 0 -> LengthActivity.handleLengthTouch((LengthActivity) activity, view, motionEvent);
            default -> VolumeActivity.handleVolumeTouch((VolumeActivity) activity, view, motionEvent);
        };
    }
}
