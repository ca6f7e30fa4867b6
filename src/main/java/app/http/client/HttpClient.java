package app.http.client;

import android.net.Uri;

import app.net.AppConfig;
import app.util.TextCheck;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain GET requests on OkHttp; a host resolved into AppConfig.hostAddresses is requested there, with the
 * real host in the host header.
 */
public class HttpClient {

    public static final OkHttpClient client = new OkHttpClient();

    public static Call get(String url) {
        String host = Uri.parse(url).getHost();
        String address = AppConfig.hostAddresses.get(host);
        Request.Builder request = new Request.Builder().header("host", host);
        request.url(TextCheck.isEmpty(address) ? url : url.replace("//" + host, "//" + address));
        return client.newCall(request.build());
    }
}
