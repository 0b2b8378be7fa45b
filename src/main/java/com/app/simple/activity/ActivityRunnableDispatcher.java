/*
 * Runs one of three activity tasks as a Runnable, chosen by an index given at construction. The
 * stored activity is cast to the class that owns that task, so the caller must pair each index
 * with the matching subclass or run fails.
 */
package com.app.simple.activity;

import com.app.simple.base.BaseActivity;

public final class ActivityRunnableDispatcher implements Runnable {
    public final BaseActivity activity;
    public final int index;

    public ActivityRunnableDispatcher(BaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {


        // index selects which activity task runs
        switch (index) {

            case 0: {

                ((DrawActivity) activity).showToast();

                break;

            }

            case 1: {

                PictureClarityActivity.updateResult((PictureClarityActivity) activity);

                break;

            }

            // Any index other than 0 or 1 runs this branch, which expects a
            // ShortVideoTestActivity.
            default: {

                ((ShortVideoTestActivity) activity).resolveInputUrl();

                break;

            }

        }
    }
}
