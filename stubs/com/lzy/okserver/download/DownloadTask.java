// Replacement of OkServer's DownloadTask: downloads one URL over HttpURLConnection into folder/fileName, with pause, resume (Range) and remove.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;

public class DownloadTask implements Runnable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Progress progress;
    private final Map<Object, DownloadListener> mListeners = new LinkedHashMap<>();
    private Future<?> mFuture;
    private volatile boolean mStopped;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    /** Stores the task's record, so DownloadManager.getAll() lists it. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** A listener with the same tag as an earlier one replaces it. */
    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (mListeners) {
                mListeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    /** Drops the listener registered with this tag. */
    public DownloadTask unRegister(String tag) {
        synchronized (mListeners) {
            mListeners.remove(tag);
        }
        return this;
    }

    /** Drops the listener, if it is the one registered under its tag. */
    public DownloadTask unRegister(DownloadListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener.tag, listener);
        }
        return this;
    }

    public File getFile() {
        String name = progress.fileName != null ? progress.fileName : progress.tag;
        return new File(progress.folder, name);
    }

    /** Queues the download; a partly written file is continued with a Range request. */
    public synchronized void start() {
        // Here start() writes the record itself, so save() need not come first; OkServer's start()
        // throws IllegalStateException when the task or its stored record is missing.
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        if (progress.status == Progress.FINISH && getFile().exists()) {
            post(Progress.FINISH);
            return;
        }
        mStopped = false;
        progress.exception = null;
        progress.status = Progress.WAITING;
        progress.filePath = getFile().getPath();
        DownloadManager.getInstance().replace(progress);
        post(Progress.WAITING);
        mFuture = OkDownload.getInstance().getExecutor().submit(this);
    }

    public synchronized void pause() {
        if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) return;
        mStopped = true;
        if (mFuture != null) mFuture.cancel(false);
        progress.status = Progress.PAUSE;
        DownloadManager.getInstance().replace(progress);
        post(Progress.PAUSE);
    }

    /** Stops the task and forgets it and its record; the file is left to the caller. */
    public void remove() {
        mStopped = true;
        if (mFuture != null) mFuture.cancel(false);
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        postRemove();
    }

    @Override
    public void run() {
        synchronized (this) {
            if (mStopped) return;
            progress.status = Progress.LOADING;
        }
        File file = getFile();
        HttpURLConnection conn = null;
        try {
            post(-1);
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            long have = file.exists() ? file.length() : 0;
            // The request goes through HttpURLConnection, with a 15 s connect and 30 s read
            // timeout; OkServer's task runs it through OkGo's OkHttp client, whose settings then
            // apply.
            conn = (HttpURLConnection) new URL(progress.url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            for (Map.Entry<String, String> header : progress.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
            int code = conn.getResponseCode();
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !append) throw new IOException("HTTP " + code + " for " + progress.url);
            if (!append) have = 0;
            long length = conn.getContentLength();
            progress.currentSize = have;
            progress.totalSize = length < 0 ? -1 : have + length;
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buf = new byte[8192];
                int n;
                long last = 0;
                while (!mStopped && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    progress.currentSize += n;
                    long now = System.currentTimeMillis();
                    if (now - last >= 300) {
                        last = now;
                        post(Progress.LOADING);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (mStopped) return;
            progress.totalSize = progress.currentSize;
            progress.status = Progress.FINISH;
            DownloadManager.getInstance().replace(progress);
            post(Progress.FINISH);
        } catch (IOException | RuntimeException e) {
            if (mStopped) return;
            progress.exception = e;
            progress.status = Progress.ERROR;
            DownloadManager.getInstance().replace(progress);
            post(Progress.ERROR);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** Tells every listener, on the main thread: -1 is onStart, the other values name the state. */
    private void post(final int event) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners()) {
                    if (event == -1) l.onStart(progress);
                    else if (event == Progress.ERROR) l.onError(progress);
                    else if (event == Progress.FINISH) l.onFinish(getFile(), progress);
                    else l.onProgress(progress);
                }
            }
        });
    }

    private void postRemove() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners()) l.onRemove(progress);
            }
        });
    }

    private ArrayList<DownloadListener> listeners() {
        synchronized (mListeners) {
            return new ArrayList<>(mListeners.values());
        }
    }
}
