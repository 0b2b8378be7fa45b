// Stand-in for Aria's task scheduler and store (com.arialyy.aria, not served here): runs downloads with OkHttp (other schemes through URLConnection), keeps the task list in a JSON file and tells registered listener proxies about each change.
package com.arialyy.aria.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class DownloadEngine {
    private static final int MAX_RUNNING = 3;
    private static final long RUNNING_INTERVAL = 500;
    private static final int WAIT = 0, PRE = 1, START = 2, RESUME = 3, RUNNING = 4, STOP = 5, CANCEL = 6, FAIL = 7, COMPLETE = 8;

    static volatile DownloadEngine instance;

    final Context context;
    private final File storeFile;
    private final Gson gson = new Gson();
    private final List<AbsEntity> entities = new ArrayList<>();
    private final List<Registration> listeners = new CopyOnWriteArrayList<>();
    private final Map<Long, Worker> workers = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_RUNNING);
    private final AtomicInteger queued = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    private long nextId;

    /** What is kept in the store file. */
    private static final class Store {
        long nextId;
        List<DownloadEntity> downloads = new ArrayList<>();
        List<DownloadGroupEntity> groups = new ArrayList<>();
    }

    private static final class Registration {
        final Object owner;
        final AptNormalTaskListener<DownloadTask> proxy;

        Registration(Object owner, AptNormalTaskListener<DownloadTask> proxy) {
            this.owner = owner;
            this.proxy = proxy;
        }
    }

    static DownloadEngine get(Context context) {
        if (instance == null) {
            synchronized (DownloadEngine.class) {
                if (instance == null) {
                    if (context == null) {
                        throw new IllegalArgumentException();
                    }
                    instance = new DownloadEngine(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DownloadEngine(Context context) {
        this.context = context;
        // Task records go to a JSON file in the app's files directory, whereas Aria keeps its task
        // records in its own SQLite database.
        this.storeFile = new File(context.getFilesDir(), "aria_tasks.json");
        if (storeFile.isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(storeFile), StandardCharsets.UTF_8)) {
                Store store = gson.fromJson(reader, Store.class);
                if (store != null) {
                    nextId = store.nextId;
                    entities.addAll(store.downloads);
                    entities.addAll(store.groups);
                    entities.sort(Comparator.comparingLong(AbsEntity::getId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Nothing runs after a restart: unfinished tasks are stopped.
        for (AbsEntity entity : entities) {
            if (entity.state != AbsEntity.STATE_COMPLETE && entity.state != AbsEntity.STATE_FAIL) {
                entity.state = AbsEntity.STATE_STOP;
            }
        }
    }

    void register(Object owner) {
        for (Registration r : listeners) {
            if (r.owner == owner) {
                return;
            }
        }
        try {
            Class<?> c = Class.forName(owner.getClass().getName() + "$$DownloadListenerProxy", true, owner.getClass().getClassLoader());
            @SuppressWarnings("unchecked")
            AptNormalTaskListener<DownloadTask> proxy = (AptNormalTaskListener<DownloadTask>) c.getDeclaredConstructor().newInstance();
            proxy.setListener(owner);
            Registration registration = new Registration(owner, proxy);
            listeners.add(registration);
            if (owner instanceof LifecycleOwner) {
                ((LifecycleOwner) owner).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        listeners.remove(registration);
                    }
                });
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            e.printStackTrace();
        }
    }

    synchronized List<AbsEntity> all() {
        return new ArrayList<>(entities);
    }

    synchronized AbsEntity find(long id) {
        for (AbsEntity entity : entities) {
            if (entity.id == id) {
                return entity;
            }
        }
        return null;
    }

    synchronized AbsEntity findByPath(String path) {
        for (AbsEntity entity : entities) {
            String p = entity instanceof DownloadEntity ? ((DownloadEntity) entity).filePath : ((DownloadGroupEntity) entity).dirPath;
            if (path.equals(p)) {
                return entity;
            }
        }
        return null;
    }

    long add(AbsEntity entity) {
        synchronized (this) {
            entity.id = nextId++;
            entities.add(entity);
            save();
        }
        start(entity, false);
        return entity.id;
    }

    /** Queues (or, now, runs at once) a task that is not running or complete. */
    void start(AbsEntity entity, boolean now) {
        Worker worker;
        synchronized (this) {
            if (workers.containsKey(entity.id) || entity.state == AbsEntity.STATE_COMPLETE || !entities.contains(entity)) {
                return;
            }
            worker = new Worker(entity);
            workers.put(entity.id, worker);
            entity.state = AbsEntity.STATE_WAIT;
        }
        if (now) {
            new Thread(worker).start();
        } else {
            if (queued.incrementAndGet() > MAX_RUNNING) {
                notify(entity, WAIT, null);
            }
            executor.execute(() -> {
                try {
                    worker.run();
                } finally {
                    queued.decrementAndGet();
                }
            });
        }
    }

    void stop(AbsEntity entity) {
        synchronized (this) {
            if (entity.state == AbsEntity.STATE_COMPLETE || entity.state == AbsEntity.STATE_STOP || !entities.contains(entity)) {
                return;
            }
            Worker worker = workers.remove(entity.id);
            if (worker != null) {
                worker.halt(false);
            }
            entity.state = AbsEntity.STATE_STOP;
            save();
        }
        notify(entity, STOP, null);
    }

    void cancel(AbsEntity entity, boolean removeFile) {
        synchronized (this) {
            if (!entities.remove(entity)) {
                return;
            }
            Worker worker = workers.remove(entity.id);
            if (worker != null) {
                worker.halt(removeFile);
            } else if (removeFile) {
                deleteFiles(entity);
            }
            entity.state = AbsEntity.STATE_CANCEL;
            save();
        }
        notify(entity, CANCEL, null);
    }

    private void deleteFiles(AbsEntity entity) {
        if (entity instanceof DownloadEntity) {
            new File(((DownloadEntity) entity).filePath).delete();
        } else {
            DownloadGroupEntity group = (DownloadGroupEntity) entity;
            for (String u : group.urls) {
                new File(group.dirPath, URLUtil.guessFileName(u, null, null)).delete();
            }
        }
    }

    private synchronized void save() {
        Store store = new Store();
        store.nextId = nextId;
        for (AbsEntity entity : entities) {
            if (entity instanceof DownloadEntity) {
                store.downloads.add((DownloadEntity) entity);
            } else {
                store.groups.add((DownloadGroupEntity) entity);
            }
        }
        File tmp = new File(storeFile.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            gson.toJson(store, writer);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        tmp.renameTo(storeFile);
    }

    /** Tells every registered proxy, on the main thread. Group tasks have no proxy type of their own here. */
    private void notify(AbsEntity entity, int what, Exception error) {
        if (!(entity instanceof DownloadEntity)) {
            return;
        }
        DownloadTask task = new DownloadTask((DownloadEntity) entity);
        main.post(() -> {
            for (Registration r : listeners) {
                AptNormalTaskListener<DownloadTask> l = r.proxy;
                switch (what) {
                    case WAIT: l.onWait(task); break;
                    case PRE: l.onPre(task); break;
                    case START: l.onTaskStart(task); break;
                    case RESUME: l.onTaskResume(task); break;
                    case RUNNING: l.onTaskRunning(task); break;
                    case STOP: l.onTaskStop(task); break;
                    case CANCEL: l.onTaskCancel(task); break;
                    case FAIL: l.onTaskFail(task, error); break;
                    default: l.onTaskComplete(task); break;
                }
            }
        });
    }

    private final class Worker implements Runnable {
        private final AbsEntity entity;
        private volatile boolean halted;
        private volatile boolean removeFile;
        private volatile Call call;
        private long lastReport;

        Worker(AbsEntity entity) {
            this.entity = entity;
        }

        void halt(boolean removeFile) {
            this.removeFile = removeFile;
            halted = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public void run() {
            if (halted) {
                return;
            }
            entity.state = AbsEntity.STATE_PRE;
            DownloadEngine.this.notify(entity, PRE, null);
            try {
                if (entity instanceof DownloadEntity) {
                    DownloadEntity single = (DownloadEntity) entity;
                    File file = new File(single.filePath);
                    long have = single.currentProgress > 0 && file.isFile() ? file.length() : 0;
                    fetch(single.url, file, have, true);
                } else {
                    DownloadGroupEntity group = (DownloadGroupEntity) entity;
                    group.currentProgress = 0;
                    group.fileSize = 0;
                    for (String u : group.urls) {
                        if (!halted) {
                            fetch(u, new File(group.dirPath, URLUtil.guessFileName(u, null, null)), 0, false);
                        }
                    }
                }
                synchronized (DownloadEngine.this) {
                    if (halted) {
                        return;
                    }
                    workers.remove(entity.id);
                    entity.state = AbsEntity.STATE_COMPLETE;
                    entity.completeTime = System.currentTimeMillis();
                    if (entity.fileSize <= 0) {
                        entity.fileSize = entity.currentProgress;
                    }
                    save();
                }
                DownloadEngine.this.notify(entity, COMPLETE, null);
            } catch (Exception e) {
                synchronized (DownloadEngine.this) {
                    if (halted) {
                        return;
                    }
                    workers.remove(entity.id);
                    entity.state = AbsEntity.STATE_FAIL;
                    save();
                }
                DownloadEngine.this.notify(entity, FAIL, e);
            } finally {
                if (halted && removeFile) {
                    deleteFiles(entity);
                }
            }
        }

        /** Downloads url into file, continuing after have bytes when the server allows it. */
        private void fetch(String url, File file, long have, boolean single) throws IOException {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException(dir.getPath());
            }
            Response response = null;
            InputStream in;
            long length;
            boolean append = false;
            if (url.regionMatches(true, 0, "http", 0, 4)) {
                Request.Builder request = new Request.Builder().url(url);
                if (have > 0) {
                    request.header("Range", "bytes=" + have + "-");
                }
                call = client.newCall(request.build());
                if (halted) {
                    return;
                }
                response = call.execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException(String.valueOf(response.code()));
                }
                append = have > 0 && response.code() == 206;
                in = response.body().byteStream();
                length = response.body().contentLength();
            } else {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                in = connection.getInputStream();
                length = connection.getContentLengthLong();
            }
            if (single) {
                entity.currentProgress = append ? have : 0;
                entity.fileSize = length < 0 ? -1 : length + entity.currentProgress;
            } else if (length > 0) {
                entity.fileSize += length;
            }
            entity.state = AbsEntity.STATE_RUNNING;
            DownloadEngine.this.notify(entity, append ? RESUME : START, null);
            try (InputStream input = in; OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while (!halted && (n = input.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    entity.currentProgress += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= RUNNING_INTERVAL) {
                        lastReport = now;
                        DownloadEngine.this.notify(entity, RUNNING, null);
                    }
                }
            } finally {
                if (response != null) {
                    response.close();
                }
            }
        }
    }
}
