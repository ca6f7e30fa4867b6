/*
 * Adapts an OkHttp callback to ApiClient.ApiCallback. A network failure is logged with the URL and
 * passed on as the exception message. On a 2xx status the body is passed on unchanged; on any
 * other status it is replaced by "code=<status>".
 */
package app.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 说明：doPostApiWithCallback 的回调，应答原样返回
 */
class AdMessageCallback implements Callback {

    private final String url;
    private final ApiClient.ApiCallback onResult;

    public AdMessageCallback(String url, ApiClient.ApiCallback onResult) {
        this.url = url;
        this.onResult = onResult;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppConfig.logMessage("step_ad: onFailure " + url + " " + e.getMessage());
        onResult.onFailure(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        if (response.isSuccessful()) {
            onResult.onSuccess(body);
        } else {
            onResult.onFailure("code=" + response.code());
        }
    }
}
