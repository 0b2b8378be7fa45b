package com.app.simple.activity;

import auth.AuthController;
import auth.ErrorCodes;

import task.TaskRunner;

/**
 * Deferred task whose owner and data classes depend on type.
 */
public final class ActivityRunnable2 implements Runnable {
    public final int type;
    public final Object owner;
    public final Object data;

    public ActivityRunnable2(int type, Object owner, Object data) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.type){
            case 0:
                BilibiliCoverActivity.showSavedToast((BilibiliCoverActivity) owner, (String) data);
                break;
            case 1:
                ExtractAudioActivity.extractAudio((ExtractAudioActivity) owner, (String) data);
                break;
            case 2: {
                AuthController controller = (AuthController) owner;
                AuthController.StateCallback callback = (AuthController.StateCallback) data;
                int state;
                // read the current state under the controller's lock, deliver it outside
                synchronized (controller.lock) {
                    state = controller.state;
                }
                callback.onStateChanged(state);
                break;
            }
            // Any type above 2 or below 0 delivers the exception to the job's listener.
            default: {
                TaskRunner.Job job = (TaskRunner.Job) owner;
                Exception e = (Exception) data;
                int code = ErrorCodes.DEFAULT_CODE;
                job.listener.onError(e);
            }
        }
    }
}
