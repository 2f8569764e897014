// Replacement of OkGo's entry point: holds the application Context and builds GET requests for OkDownload.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();
    private Context mContext;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Call once from Application.onCreate; the download records are kept in this app's database. */
    public OkGo init(Application app) {
        mContext = app;
        return this;
    }

    public Context getContext() {
        if (mContext == null) throw new IllegalStateException("OkGo.getInstance().init(Application) was not called");
        return mContext;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
