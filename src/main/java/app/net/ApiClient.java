/*
 * Sends the app's HTTP POST requests to its API hosts and hands each reply to a callback. init
 * sets up the shared instance held by d.q.a.a_2 once, with default headers, timeouts and TLS
 * settings. doPostApi, doPostApiWithCallback and fetchServerUtc each build their own okhttp3
 * Request and run it on the client from UnsafeHttpClientFactory. Those three address the request
 * to the entry in AppConfig.hostAddresses for the host when one exists, otherwise to the host
 * name, and send the host name in the host header. A signed call usually gets a server UTC string
 * from fetchServerUtc first and then passes it to doPostApi as utcTime.
 */
package app.net;

import android.app.Application;
import android.util.Pair;

import cn.dolit.utils.common.Debuger;

import app.net.crypto.CryptoUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 说明：网络请求
 */
public class ApiClient {

    /**
     * Shared static retry state; nextRetry and the two setters below are the only code here that
     * changes it.
     */
    public static int retryCount = 0;
    public static int maxRetry = 3;
    public static String pass999Key = "Pass 999";
    public static String pass995Key = "Pass 995";

    /**
     * Post-increment returns the count before the bump, so a count of 2 returns 2 and leaves 3.
     */
    public static int nextRetry() {
        return retryCount++;
    }

    /**
     * An assignment expression yields the stored value, so setRetryCount(0) both resets the
     * counter and returns 0.
     */
    public static int setRetryCount(int count) {
        return retryCount = count;
    }

    public static int setMaxRetry(int max) {
        return maxRetry = max;
    }

    /**
     * 初始化
     *
     * @param app
     */
    public static void init(Application app, boolean debug) {
        // Default headers for the shared d.q.a.a_2 instance, passed in through a(headers).
        // doPostApi and the other builders do not use that instance, so they add the same headers
        // to each request themselves.
        d.q.a.g.a_2 headers = new d.q.a.g.a_2();
        headers.put("mac", AppConfig.DeviceInfo.userId);
        headers.put("model", AppConfig.DeviceInfo.MODEL);
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36");
        headers.put("Content-Type", "application/json;charset=UTF-8");
        // This call sits outside the try, so an exception here reaches the caller. Failures in the
        // setup steps after it are only printed.
        d.q.a.a_2.c(app);
        try {
            d.q.a.a_2 httpClient = d.q.a.a_2.getInstance();
            // Sets three 30 000 ms (30 * 1000) timeouts on the shared instance.
            httpClient.setConnectTimeout(30 * 1000);
            httpClient.Am(30 * 1000);
            httpClient.Bm(30 * 1000);
            httpClient.a(headers);
            // The builder returned by kba() receives the socket factory and hostname verifier
            // below. If getSocketFactory returned null, that null is what gets passed on. Any
            // exception in this block is only printed.
            OkHttpClient.Builder builder = httpClient.kba();
            builder.sslSocketFactory(getSocketFactory());
            builder.hostnameVerifier(getHostnameVerifier());
            // Only the debug flag controls whether debug("OkHttpUtils") is switched on for the
            // shared instance.
            if (debug) {
                d.q.a.a_2.getInstance().debug("OkHttpUtils");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the platform default verifier, so host names are checked the way HttpsURLConnection
     * checks them by default.
     */
    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * Passing null key managers and trust managers to init makes SSLContext fall back to the
     * installed defaults. If any step throws, the stack trace is printed and null is returned.
     */
    public static SSLSocketFactory getSocketFactory() {
        try {
            // 使用系统默认的证书校验
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * post 请求api接口
     *
     * @param api      地址
     * @param params   参数
     * @param onResult 请求回调
     */
    public static void doPostApi(String hostname, String api, String params, String utcTime, ResultCallback onResult) {
        String url;
        Pair<String, String> keyPair;

        // Requests to AppConfig.cjdlHost are signed with createCjdlKeyPair and every other host
        // with createKeyPair. Both take params and utcTime; the pair's first value is sent as key
        // and its second as t. A null hostname throws here.
        if (hostname.equals(AppConfig.cjdlHost)) {
            keyPair = CryptoUtil.createCjdlKeyPair(params, utcTime);
        } else {
            keyPair = CryptoUtil.createKeyPair(params, utcTime);
        }
        // The dev token depends only on utcTime, not on params or the host.
        String deviceId = CryptoUtil.createDeviceToken(utcTime);
        // The body holds only the three signed form fields; the params string itself is not sent,
        // only what the key is derived from.
        okhttp3.FormBody body = new okhttp3.FormBody.Builder()
                .add("key", keyPair.first)
                .add("dev", deviceId)
                .add("t", String.valueOf(keyPair.second))
                .build();
        Debuger.printfError("doPostAPI", "api--" + api + "--key--" + keyPair.first + "--t--" + keyPair.second + "--dev--" + deviceId);
        // 有解析结果时请求解析出的地址，原域名放在host头里
        if (app.util.TextCheck.isEmpty(AppConfig.hostAddresses.get(hostname))) {
            url = "http://" + hostname + api;
        } else {
            url = "http://" + AppConfig.hostAddresses.get(hostname) + api;
        }

        AppConfig.logMessage("step_doPost: " + url);
        // The host header carries the original name even when the URL uses a resolved address. The
        // utctime header repeats the value used for signing.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("host", hostname)
                .addHeader("X-Forwarded-For", AppConfig.clientIp)
                .addHeader("utctime", utcTime)
                .addHeader("mac", AppConfig.DeviceInfo.userId)
                .addHeader("model", AppConfig.DeviceInfo.MODEL)
                .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3")
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36")
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .post(body).build();
        Debuger.printfError("doPostAPI", "host--" + hostname + "--utctime--" + utcTime + "---mac--" + AppConfig.DeviceInfo.userId + "--model--" + AppConfig.DeviceInfo.MODEL);
        // The request runs on the client from UnsafeHttpClientFactory, not on the instance
        // configured in init.
        OkHttpClient okhttpclient = UnsafeHttpClientFactory.createUnsafeClient();
        // enqueue returns at once. The outcome reaches onResult only through ApiResponseCallback,
        // which also receives the key pair, url, params and utcTime of this request.
        okhttpclient.newCall(request).enqueue(new ApiResponseCallback(api, onResult, hostname, keyPair, url, params, utcTime));
    }

    /**
     * post 请求api接口
     *
     * @param api      地址
     * @param params   参数
     * @param onResult 请求回调
     */
    public static void doPostApiWithCallback(String hostname, String api, String params, String utcTime, ApiCallback onResult) {
        // Unlike doPostApi, the body has a single key field from createKey, with no dev or t
        // fields.
        okhttp3.FormBody body = new okhttp3.FormBody.Builder()
                .add("key", CryptoUtil.createKey(params, utcTime)).build();
        // 没有解析结果时直接请求域名，同 doPostApi
        String url = "http://" + (app.util.TextCheck.isEmpty(AppConfig.hostAddresses.get(hostname)) ? hostname : AppConfig.hostAddresses.get(hostname)) + api;
        Request request = new Request.Builder()
                .url(url)
                .addHeader("host", hostname)
                .addHeader("X-Forwarded-For", AppConfig.clientIp)
                .addHeader("utctime", utcTime)
                .addHeader("mac", AppConfig.DeviceInfo.userId)
                .addHeader("model", AppConfig.DeviceInfo.MODEL)
                .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3")
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36")
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .post(body).build();
        Debuger.printfError("doPostAPI", "host--" + hostname + "--X-Forwarded-For--" + AppConfig.clientIp + "--utctime--" + utcTime + "---mac--" + AppConfig.DeviceInfo.userId + "--model--" + AppConfig.DeviceInfo.MODEL);
        OkHttpClient okhttpclient = UnsafeHttpClientFactory.createUnsafeClient();
        // The reply goes to AdMessageCallback, which receives only the URL and the caller's
        // ApiCallback.
        okhttpclient.newCall(request).enqueue(new AdMessageCallback(url, onResult));
    }

    /**
     * Delegates to d.q.a.a_2.sf(url) with the callback wrapped in ResultCallbackBase. No headers
     * or address substitution are applied here.
     */
    public static void fetchByUrl(String url, final ApiClient.ResultCallback onResult) {
        d.q.a.a_2.sf(url).a(new ResultCallbackBase(onResult));
    }



    /**
     * 获取服务器UTC时间
     *
     * @param hostname  域名
     * @param onResult 请求回调
     */
    public static void fetchServerUtc(String hostname, final ApiClient.ResultCallback onResult) {
        // The empty form body still makes the request a POST.
        okhttp3.FormBody body = new okhttp3.FormBody.Builder()
                .build();
        String url = "";
        if (app.util.TextCheck.isEmpty(AppConfig.hostAddresses.get(hostname))) {
            url = "http://" + hostname + "/api6/desktop/so/getutc?";
        } else {
            url = "http://" + AppConfig.hostAddresses.get(hostname) + "/api6/desktop/so/getutc?";
        }
        // No utctime header is sent, because this request is what produces the time the later
        // signed calls use.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("host", hostname)
                .addHeader("X-Forwarded-For", AppConfig.clientIp)
                .addHeader("mac", AppConfig.DeviceInfo.userId)
                .addHeader("model", AppConfig.DeviceInfo.MODEL)
                .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3")
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36")
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .post(body).build();
        OkHttpClient okhttpclient = UnsafeHttpClientFactory.createUnsafeClient();
        // UtcTimeCallback receives the host and URL along with the caller's callback.
        okhttpclient.newCall(request).enqueue(new UtcTimeCallback(onResult, hostname, url));
    }

    /**
     * Has the same two methods as ResultCallback but is a separate type, and doPostApiWithCallback
     * accepts only this one.
     */
    public interface ApiCallback {
        public void onSuccess(String message);

        public void onFailure(String error);
    }

    /**
     * Http 接口请求回调
     */
    public interface ResultCallback {

        /**
         * 回调成功
         *
         * @param message
         */
        public void onSuccess(String message);

        /**
         * 回调失败
         *
         * @param error
         */
        public void onFailure(String error);

    }
}
