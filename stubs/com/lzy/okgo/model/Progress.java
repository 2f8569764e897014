// Replacement of OkGo's Progress: the state of one download task, as kept in memory and in DownloadManager's table.
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.HashMap;

public class Progress implements Serializable {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public HashMap<String, String> headers = new HashMap<>();
    public String folder;
    public String fileName;
    public String filePath;
    public volatile int status = NONE;
    public volatile long currentSize;
    /** -1 while the length is unknown. */
    public volatile long totalSize = -1;
    public long date;
    public Serializable extra2;
    public transient Throwable exception;
}
