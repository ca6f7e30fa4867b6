package d.q.a;

import android.app.Application;

import d.q.a.h.g_2;
import d.q.a.h.h_2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the unserved OkGo 2.x entry class (mangled d.q.a.a_2): holds the OkHttp client
 * builder, timeouts and common headers, and makes GET/POST requests that hand on to OkHttp.
 */
public class a_2 {

    private static a_2 instance;

    public final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    public d.q.a.g.a_2 commonHeaders = new d.q.a.g.a_2();
    public String debugTag;
    private OkHttpClient client;

    /** init(app): nothing here needs the app */
    public static void c(Application app) {
    }

    public static synchronized a_2 getInstance() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public static g_2 get(String url) {
        return new g_2(url);
    }

    /** post(url) */
    public static h_2 sf(String url) {
        return new h_2(url, "POST");
    }

    public a_2 setConnectTimeout(long ms) {
        client = null;
        builder.connectTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    /** setReadTimeOut */
    public a_2 Am(long ms) {
        client = null;
        builder.readTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    /** setWriteTimeOut */
    public a_2 Bm(long ms) {
        client = null;
        builder.writeTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    /** addCommonHeaders */
    public a_2 a(d.q.a.g.a_2 headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    /** getOkHttpClientBuilder: changes to it apply to later requests */
    public synchronized OkHttpClient.Builder kba() {
        client = null;
        return builder;
    }

    public a_2 debug(String tag) {
        debugTag = tag;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }
}
