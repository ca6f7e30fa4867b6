/*
 * Handles the answer to ApiClient.doPostApi. A network failure re-sends the same request (same
 * host, path, params and time value) until ApiClient's shared retry counter reaches maxRetry; it
 * then resets the counter and reports the failure. The fields keep everything needed to rebuild
 * the request, and the key pair is kept only for its time value, which is logged on success.
 */
package app.net;

import android.util.Pair;

import app.util.TextCheck;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 说明：doPostApi 的回调。应答正文（JSON）交给 onResult；HTTP 错误、空应答、"Pass 999"/"Pass 995"
 * 为失败。网络失败时按 ApiClient.maxRetry 重试。
 */
class ApiResponseCallback implements Callback {

    private final String api;
    private final ApiClient.ResultCallback onResult;
    private final String hostname;
    private final Pair<String, String> keyPair;
    private final String url;
    private final String params;
    private final String utcTime;

    public ApiResponseCallback(String api, ApiClient.ResultCallback onResult, String hostname, Pair<String, String> keyPair, String url, String params, String utcTime) {
        this.api = api;
        this.onResult = onResult;
        this.hostname = hostname;
        this.keyPair = keyPair;
        this.url = url;
        this.params = params;
        this.utcTime = utcTime;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppConfig.logMessage("step_doPost: onFailure " + url + " " + e.getMessage());
        if (ApiClient.nextRetry() < ApiClient.maxRetry) {
            ApiClient.doPostApi(hostname, api, params, utcTime, onResult);
        } else {
            ApiClient.setRetryCount(0);
            onResult.onFailure(e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The retry counter is static in ApiClient, so it is cleared on every response, error or
        // not, and the next failure starts counting from zero.
        ApiClient.setRetryCount(0);
        String body;
        try {
            body = response.body().string().trim();
        } catch (IOException e) {
            onResult.onFailure(e.getMessage());
            return;
        }
        if (!response.isSuccessful() || TextCheck.isEmpty(body)
                || body.startsWith(ApiClient.pass999Key) || body.startsWith(ApiClient.pass995Key)) {
            // An empty body is reported as "code=<status>"; otherwise the trimmed body itself,
            // including a pass-key answer, is the failure message.
            onResult.onFailure(TextCheck.isEmpty(body) ? "code=" + response.code() : body);
            return;
        }
        AppConfig.logMessage("step_doPost: " + url + " t=" + keyPair.second + " ok");
        onResult.onSuccess(body);
    }
}
