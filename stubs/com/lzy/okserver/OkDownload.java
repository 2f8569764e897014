// Replacement of OkServer's OkDownload: the in-memory table of download tasks, their folder and the threads that run them.
package com.lzy.okserver;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> mTasks = new LinkedHashMap<>();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private String mFolder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public OkDownload setFolder(String folder) {
        mFolder = folder;
        return this;
    }

    /** The folder set with setFolder, else the app's external files "download" folder. */
    public String getFolder() {
        if (mFolder == null) {
            File dir = OkGo.getInstance().getContext().getExternalFilesDir("download");
            if (dir == null) dir = new File(OkGo.getInstance().getContext().getFilesDir(), "download");
            return dir.getPath() + File.separator;
        }
        return mFolder;
    }

    public ExecutorService getExecutor() {
        return mExecutor;
    }

    /** The task already held for the tag, else a new one for the request. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        synchronized (INSTANCE.mTasks) {
            DownloadTask task = INSTANCE.mTasks.get(tag);
            if (task == null) {
                Progress progress = new Progress();
                progress.tag = tag;
                progress.url = request.getUrl();
                progress.headers.putAll(request.getHeaders());
                progress.folder = INSTANCE.getFolder();
                progress.date = System.currentTimeMillis();
                task = new DownloadTask(progress);
                INSTANCE.mTasks.put(tag, task);
            }
            return task;
        }
    }

    /**
     * Tasks for stored records. A tag that already has a task keeps it; a record left waiting or
     * loading by an earlier process comes back paused, since nothing runs it any more.
     */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        synchronized (INSTANCE.mTasks) {
            for (Progress progress : progressList) {
                DownloadTask task = INSTANCE.mTasks.get(progress.tag);
                if (task == null) {
                    if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                        progress.status = Progress.PAUSE;
                    }
                    task = new DownloadTask(progress);
                    INSTANCE.mTasks.put(progress.tag, task);
                }
                tasks.add(task);
            }
        }
        return tasks;
    }

    public DownloadTask getTask(String tag) {
        synchronized (mTasks) {
            return mTasks.get(tag);
        }
    }

    /** A copy of the tasks by tag. */
    public Map<String, DownloadTask> getTaskMap() {
        synchronized (mTasks) {
            return new LinkedHashMap<>(mTasks);
        }
    }

    public boolean hasTask(String tag) {
        return getTask(tag) != null;
    }

    public void removeTask(String tag) {
        synchronized (mTasks) {
            mTasks.remove(tag);
        }
    }
}
