// Stand-in for xUtils 2's HttpUtils: real HTTP over HttpURLConnection on worker threads, answers on the main thread, no cache.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    /**
     * Requests run on an unbounded cached pool, so none wait for a free thread, unlike xUtils 2,
     * whose HttpUtils queues them on a small fixed pool.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** Connect and read timeout, in milliseconds. */
    private int timeout = 15000;

    public HttpUtils() {
    }

    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    /**
     * Query string parameters go into the URL; body parameters of a POST go form-encoded into the
     * body. A non-2xx status or an IO error ends in onFailure with the status code (0 for IO).
     */
    @SuppressWarnings("unchecked")
    public <T> void send(final HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        // send returns nothing and the callback hears only success or failure. In xUtils 2, send
        // returns an HttpHandler that can cancel the request, and onStart and onLoading are called
        // too.
        final Handler main = new Handler(Looper.getMainLooper());
        final RequestParams p = params == null ? new RequestParams() : params;
        EXECUTOR.execute(() -> {
            Runnable answer;
            try {
                final T result = (T) request(method, url, p);
                answer = () -> callBack.onSuccess(new ResponseInfo<T>(result));
            } catch (final HttpException e) {
                answer = () -> callBack.onFailure(e, e.getMessage());
            }
            main.post(answer);
        });
    }

    private String request(HttpMethod method, String url, RequestParams params) throws HttpException {
        HttpURLConnection conn = null;
        try {
            String query = encode(params.getQueryStringParams());
            String target = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            conn.setRequestMethod(method.name());
            for (String[] header : params.getHeaders()) {
                if (header[1] != null) {
                    conn.addRequestProperty(header[0], header[1]);
                }
            }
            if (method == HttpMethod.POST) {
                byte[] body = encode(params.getBodyParams()).getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new HttpException(code, conn.getResponseMessage());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), "UTF-8");
            }
        } catch (IOException e) {
            throw new HttpException(0, e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** name=value pairs joined by '&', UTF-8 URL-encoded; a null value sends the name alone. */
    private static String encode(List<String[]> pairs) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (String[] pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(pair[0], "UTF-8"));
            if (pair[1] != null) {
                sb.append('=').append(URLEncoder.encode(pair[1], "UTF-8"));
            }
        }
        return sb.toString();
    }
}
