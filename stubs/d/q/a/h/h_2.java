/*
 * Builds an OkHttp request from the common headers, then its own (same-named ones replace them),
 * enqueues it, and posts the body or the failure to the main looper; a non-2xx status counts as
 * failure.
 */
package d.q.a.h;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import d.q.a.a_2;
import d.q.a.b.c_2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the unserved OkGo 2.x BaseRequest (mangled d.q.a.h.h_2): builds an OkHttp request
 * from the common and own headers and enqueues it; the callback runs on the main looper.
 */
public class h_2 {

    public final String url;
    public final String method;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public h_2(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /** headers(key, value) */
    public h_2 P(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /** execute(callback) */
    public void a(final c_2 callback) {
        a_2 okGo = a_2.getInstance();
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> e : okGo.commonHeaders.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        builder.method(method, "POST".equals(method) ? new FormBody.Builder().build() : null);
        if (okGo.debugTag != null) {
            Log.d(okGo.debugTag, method + " " + url + " " + headers);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        okGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.a(call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    main.post(() -> callback.a(body, call, response));
                } catch (final IOException e) {
                    main.post(() -> callback.a(call, response, e));
                }
            }
        });
    }
}
