// Stand-in for Aria's DownloadReceiver (com.arialyy.aria, not served here): what Aria.download(obj) returns: registers listeners, lists tasks and opens targets to create or control them.
package com.arialyy.aria.core.download;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.arialyy.aria.core.common.AbsEntity;

import java.util.ArrayList;
import java.util.List;

public class DownloadReceiver {
    private final Object obj;
    private final DownloadEngine engine;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
        Context context = obj instanceof Context ? (Context) obj : obj instanceof Fragment ? ((Fragment) obj).getContext()
                : obj instanceof View ? ((View) obj).getContext() : null;
        this.engine = DownloadEngine.get(context);
    }

    /** The application context once any download was asked for, else null. */
    public static Context appContext() {
        DownloadEngine engine = DownloadEngine.instance;
        return engine == null ? null : engine.context;
    }

    /** Calls obj's generated listener proxy (obj's class name + "$$DownloadListenerProxy") as tasks change state. */
    public void register() {
        engine.register(obj);
    }

    public List<AbsEntity> getTotalTaskList() {
        return engine.all();
    }

    public List<DownloadEntity> getAllNotCompleteTask() {
        List<DownloadEntity> list = new ArrayList<>();
        for (AbsEntity entity : engine.all()) {
            if (entity instanceof DownloadEntity && entity.state != AbsEntity.STATE_COMPLETE) {
                list.add((DownloadEntity) entity);
            }
        }
        return list;
    }

    public void removeAllTask(boolean removeFile) {
        for (AbsEntity entity : engine.all()) {
            engine.cancel(entity, removeFile);
        }
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(engine, url, null, AbsEntity.TYPE_HTTP);
    }

    public DownloadTarget load(long id) {
        return new DownloadTarget(engine, engine.find(id));
    }

    public DownloadTarget loadGroup(long id) {
        return new DownloadTarget(engine, engine.find(id));
    }

    public DownloadTarget loadGroup(List<String> urls) {
        return new DownloadTarget(engine, null, urls, AbsEntity.TYPE_GROUP);
    }

    public DownloadTarget loadFtp(long id) {
        return new DownloadTarget(engine, engine.find(id));
    }

    public DownloadTarget loadFtp(String url) {
        return new DownloadTarget(engine, url, null, AbsEntity.TYPE_FTP);
    }

    public DownloadTarget loadFtpDir(long id) {
        return new DownloadTarget(engine, engine.find(id));
    }
}
