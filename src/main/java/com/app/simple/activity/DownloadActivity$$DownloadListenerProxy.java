/*
 * Relays Aria download-task callbacks to a DownloadActivity instance. setListener must be called
 * first to store the target, since every callback dereferences it. Most callbacks map to a method
 * of the same meaning, such as onTaskStart to taskStart, and the failure callback passes on the
 * task but not the exception.
 */
package com.app.simple.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadActivity$$DownloadListenerProxy extends AptNormalTaskListener <DownloadTask> {
    private DownloadActivity obj;

    @Override
    public void setListener(Object listener) {
        // The cast requires the registered listener to be a DownloadActivity.
        this.obj = (DownloadActivity)listener;
    }

    @Override
    public void onWait(DownloadTask task) {
        this.obj.onWait(task);
    }

    @Override
    public void onPre(DownloadTask task) {
        this.obj.onPre(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        this.obj.taskResume(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        this.obj.taskStart(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        this.obj.taskCancel(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        this.obj.taskStop(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // The exception is not forwarded; taskFail only receives the task.
        this.obj.taskFail(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        this.obj.taskComplete(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        this.obj.taskRunning(task);
    }
}
