/*
 * A Runnable that hands a string to an activity's static handler, with first as the activity and
 * second as the string. The pairing of each type with its classes is fixed in run, so the creator
 * must supply matching objects.
 */
package com.app.simple.activity;

import android.os.Looper;

import java.util.Objects;

/**
 * 按 type 分派的任务
 */
public final class DelayedTaskRunnable implements Runnable {

    /**
     * 0 and 1 post a string result to an activity; every other value does nothing.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public DelayedTaskRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {

        switch (this.type) {

            case 0:
                // second must be a String or null; any other object throws ClassCastException.
                PictureClarityActivity.handleResult((PictureClarityActivity) first, (String) second);
                return;

            case 1:
                PlacardActivity.invokeShowResultToast((PlacardActivity) first, (String) second);
                return;

        }
    }
}
