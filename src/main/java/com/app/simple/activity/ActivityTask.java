/*
 * Runnable that performs one step on an activity. Type 0 shows the user app list of an
 * AppManagerActivity, and any other type runs the fetch of a BrainsActivity, so the activity
 * passed in must match the type or run throws ClassCastException.
 */
package com.app.simple.activity;

import com.app.simple.base.BaseActivity;

public final class ActivityTask implements Runnable {

    public final int type;
    public final BaseActivity activity;

    public ActivityTask(BaseActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = type;
        BaseActivity baseActivity = activity;
        switch (i) {
            case 0:
                ((AppManagerActivity) baseActivity).showUserAppList();
                return;
            default:
                BrainsActivity brainsActivity = (BrainsActivity) baseActivity;
                BrainsActivity.runFetch(brainsActivity);
                return;
        }
    }
}
