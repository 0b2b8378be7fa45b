/*
 * Runs one of two tasks for a captured target, with caseIndex choosing which when the runnable
 * executes.
 */
package com.app.simple.activity;

// Runnable shared by several screens; caseIndex selects the task to run.
public final class DispatchRunnable implements Runnable {
    public final int caseIndex;
    public final Object target;
    public DispatchRunnable(int i, Object obj) { caseIndex = i; target = obj; }
    @Override
    public final void run() {
        switch (caseIndex) {
            case 0 -> com.app.simple.activity.PictureHideActivity$1.runPostedTask((com.app.simple.activity.PictureHideActivity$1) target);
            // Any index other than 0 casts target to PlacardActivity, so the runnable must be
            // built with that type.
            default -> com.app.simple.activity.PlacardActivity.invokeSaveImage((com.app.simple.activity.PlacardActivity) target);
        }
    }
}
