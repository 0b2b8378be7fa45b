package com.app.simple.activity;

import android.os.Looper;

import java.util.Objects;

/**
 * 按 type 分派的任务
 */
public final class DelayedTaskRunnable implements Runnable {

    /**
     * 0 and 1 post a string result to an activity, and every other value acquires a playback
     * session.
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
                PictureClarityActivity.handleResult((PictureClarityActivity) first, (String) second);
                return;

            case 1:
                PlacardActivity.showResultToast((PlacardActivity) first, (String) second);
                return;

            default:

                // In the default branch first must be a SessionReference and second a TrackFormat.
                playback.SessionManager.SessionReference poSchedulerCallable = (playback.SessionManager.SessionReference) first;
                media.TrackFormat format = (media.TrackFormat) second;
                playback.SessionManager manager = poSchedulerCallable.this$0;
                // 仍在使用且未释放时才获取会话并登记
                if (manager.prepareCount != 0 && !poSchedulerCallable.released) {
                    Looper looper = manager.playbackLooper;
                    // The looper has to be set while prepareCount is non-zero; if it is null this
                    // throws instead of passing null on.
                    Objects.requireNonNull(looper);
                    poSchedulerCallable.session = manager.acquireSession(looper, poSchedulerCallable.dispatcher, format, false);
                    // The reference is registered only after acquireSession returns, so a failed
                    // acquire never adds it.
                    manager.sessionReferences.add(poSchedulerCallable);
                }

        }
    }
}
