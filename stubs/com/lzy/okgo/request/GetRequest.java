// Replacement of OkGo's GetRequest: a URL with headers and query parameters, run by OkDownload.
package com.lzy.okgo.request;

import android.net.Uri;

import java.util.LinkedHashMap;

public class GetRequest<T> {

    private final String mUrl;
    private final LinkedHashMap<String, String> mHeaders = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> mParams = new LinkedHashMap<>();

    public GetRequest(String url) {
        mUrl = url;
    }

    public GetRequest<T> headers(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    public GetRequest<T> params(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public LinkedHashMap<String, String> getHeaders() {
        return mHeaders;
    }

    /** The URL with the query parameters appended. */
    public String getUrl() {
        Uri.Builder builder = Uri.parse(mUrl).buildUpon();
        for (String key : mParams.keySet()) builder.appendQueryParameter(key, mParams.get(key));
        return builder.build().toString();
    }
}
