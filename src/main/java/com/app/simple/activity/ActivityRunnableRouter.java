package com.app.simple.activity;

/** Routes a run to one of several activity handlers, picked by the selector. */
public final class ActivityRunnableRouter implements Runnable {
    /**
     * Only 0 is special; every other value runs AppManagerActivity.loadAppInfos, so the target
     * must be an AppManagerActivity unless the selector is 0.
     */
    public final int selector;
    public final Object target;

    public ActivityRunnableRouter(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // The cast happens on each run, so a mismatched target fails only when the runnable
        // executes.
        switch (selector) {
            case 0:
                ((AvatarMakeActivity$4) target).refreshAdapter();
                break;
            default:
                ((AppManagerActivity) target).loadAppInfos();
                break;
        }
    }
}
