/*
 * Forwards the wheel's end-of-animation index to a static handler on LuckyWheelActivity.
 */
package com.app.simple.activity;

import android.os.Bundle;

import com.app.simple.widget.LuckPanLayout;

import java.util.ArrayList;

/**
 * Wheel animation callback; endAnimation ignores type.
 */
public final class LuckyWheelListener implements LuckPanLayout.AnimationEndListener {
    public final int type;

    @Override
    public void endAnimation(int i) {
        // The index i is passed unchanged, and the static call needs no reference to an activity
        // instance.
        LuckyWheelActivity.onWheelStopped(i);
    }

    public LuckyWheelListener(int type) {
        this.type = type;
    }
}
