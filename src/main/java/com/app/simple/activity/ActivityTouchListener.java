/*
 * Forwards touch events to a length or volume screen's handler and returns that handler's boolean,
 * which Android reads as whether the touch was consumed.
 */
package com.app.simple.activity;

import android.view.MotionEvent;
import android.view.View;

// Touch listener shared by several screens; caseIndex selects the handler.
public final class ActivityTouchListener implements View.OnTouchListener {
    public final int caseIndex;
    public final com.app.simple.base.BaseActivity activity;
    public ActivityTouchListener(com.app.simple.base.BaseActivity baseActivity, int i) { caseIndex = i; activity = baseActivity; }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return switch (caseIndex) {
            // Index 0 expects a LengthActivity; any other value casts to VolumeActivity.
            case 0 -> LengthActivity.onViewTouch((LengthActivity) activity, view, motionEvent);
            default -> VolumeActivity.onViewTouch((VolumeActivity) activity, view, motionEvent);
        };
    }
}
