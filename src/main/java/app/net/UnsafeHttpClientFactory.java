/*
 * Creates one OkHttpClient on the first call and returns that same instance afterwards. The method
 * is synchronized, so concurrent first calls cannot build two clients. The client has 30-second
 * connect and read timeouts, a hostname verifier that accepts every name, and its own TLS setup.
 */
package app.net;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 说明：不校验证书的 OkHttpClient（接口请求按解析出的地址访问，证书与域名不符）
 */
public class UnsafeHttpClientFactory {

    private static OkHttpClient client;

    public static synchronized OkHttpClient createUnsafeClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .hostnameVerifier((hostname, session) -> true);
            try {
                X509TrustManager trustAll = new X509TrustManager() {
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
                // The same trust manager is given to both the SSLContext and the builder, since
                // OkHttp needs the manager that matches the socket factory.
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustAll);
            } catch (Exception e) {
                // If TLS setup throws, the stack trace is printed and the client is built with
                // OkHttp's default TLS settings but keeps the custom hostname verifier.
                e.printStackTrace();
            }
            client = builder.build();
        }
        return client;
    }
}
