package com.app.simple.activity;

import java.util.TimerTask;

// The clock task of TimeActivity, named so that a posted task can update the clock.
abstract class TimeActivity$1 extends TimerTask {
    /**
     * Redraws the clock; the subclass supplies the body.
     */
    abstract void updateClock();
}
