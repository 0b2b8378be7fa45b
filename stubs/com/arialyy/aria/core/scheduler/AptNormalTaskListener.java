// Stand-in for Aria's AptNormalTaskListener (com.arialyy.aria, not served here): base of the generated <Class>$$DownloadListenerProxy that Aria finds by reflection and calls as tasks change state.
package com.arialyy.aria.core.scheduler;

public abstract class AptNormalTaskListener<T> {

    public abstract void setListener(Object listener);

    public abstract void onWait(T task);

    public abstract void onPre(T task);

    public abstract void onTaskResume(T task);

    public abstract void onTaskStart(T task);

    public abstract void onTaskCancel(T task);

    public abstract void onTaskStop(T task);

    public abstract void onTaskFail(T task, Exception e);

    public abstract void onTaskComplete(T task);

    public abstract void onTaskRunning(T task);
}
