// Stand-in for Aria's download targets (com.arialyy.aria, not served here): creates a task for a URL (or URL list), or stops, resumes or cancels an existing one.
package com.arialyy.aria.core.download;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;

import com.arialyy.aria.core.common.AbsEntity;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class DownloadTarget {
    private final DownloadEngine engine;
    private final AbsEntity entity;
    private final String url;
    private final List<String> urls;
    private final int type;
    private boolean checkPermissions = true;
    private boolean checkPathOccupied = true;
    private String extendField;
    private String filePath;

    DownloadTarget(DownloadEngine engine, String url, List<String> urls, int type) {
        this.engine = engine;
        this.entity = null;
        this.url = url;
        this.urls = urls;
        this.type = type;
    }

    DownloadTarget(DownloadEngine engine, AbsEntity entity) {
        this.engine = engine;
        this.entity = entity;
        this.url = null;
        this.urls = null;
        this.type = entity == null ? 0 : entity.taskType;
    }

    public DownloadTarget ignoreCheckPermissions() {
        checkPermissions = false;
        return this;
    }

    /** Lets the task take a file path another task already uses (that task is dropped). */
    public DownloadTarget ignoreFilePathOccupy() {
        checkPathOccupied = false;
        return this;
    }

    public DownloadTarget setExtendField(String str) {
        extendField = str;
        return this;
    }

    /** The file to write (for a URL list: the folder). */
    public DownloadTarget setFilePath(String path) {
        filePath = path;
        return this;
    }

    /** Creates the task and queues it; returns its id, or -1 when it cannot be created. */
    public long create() {
        if (entity != null || (url == null && (urls == null || urls.isEmpty()))) {
            return -1;
        }
        if (checkPermissions && Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(engine.context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return -1;
        }
        String path = filePath;
        // Without a set path, the task goes to the app's external Downloads folder, or its
        // internal files folder when that is unavailable; Aria itself refuses to create a task
        // that has no file path.
        if (path == null) {
            File dir = engine.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = engine.context.getFilesDir();
            }
            path = urls != null ? dir.getPath() : new File(dir, URLUtil.guessFileName(url, null, null)).getPath();
        }
        AbsEntity occupant = engine.findByPath(path);
        if (occupant != null) {
            if (checkPathOccupied) {
                return -1;
            }
            engine.cancel(occupant, false);
        }
        AbsEntity created;
        if (urls != null) {
            DownloadGroupEntity group = new DownloadGroupEntity();
            group.urls = new ArrayList<>(urls);
            group.dirPath = path;
            group.key = hash(urls);
            created = group;
        } else {
            DownloadEntity single = new DownloadEntity();
            single.url = url;
            single.key = url;
            single.filePath = path;
            created = single;
        }
        created.taskType = type;
        created.str = extendField;
        return engine.add(created);
    }

    public void stop() {
        if (entity != null) {
            engine.stop(entity);
        }
    }

    /** Starts a stopped or failed task again; now: without waiting for a free download slot. */
    public void resume(boolean now) {
        if (entity != null) {
            engine.start(entity, now);
        }
    }

    public void cancel(boolean removeFile) {
        if (entity != null) {
            engine.cancel(entity, removeFile);
        }
    }

    private static String hash(List<String> urls) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (String u : urls) {
                md5.update(u.getBytes(StandardCharsets.UTF_8));
            }
            return String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (Exception e) {
            return Integer.toHexString(urls.hashCode());
        }
    }
}
