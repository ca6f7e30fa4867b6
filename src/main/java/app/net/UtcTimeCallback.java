/*
 * Fetches the server's time value for request signing. The trimmed body is passed on only when the
 * status is 2xx and the body is not empty; otherwise "utc code=<status>" is reported. A network
 * failure is logged with host and URL and reported with its message.
 */
package app.net;

import app.util.TextCheck;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 说明：服务器UTC时间的回调，应答正文即时间（秒），作为后续请求的 t
 */
class UtcTimeCallback implements Callback {

    private final ApiClient.ResultCallback onResult;
    private final String hostname;
    private final String url;

    public UtcTimeCallback(ApiClient.ResultCallback onResult, String hostname, String url) {
        this.onResult = onResult;
        this.hostname = hostname;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppConfig.logMessage("step_utc: onFailure host=" + hostname + ",url=" + url + "," + e.getMessage());
        onResult.onFailure(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Trimmed before the check, so a body of only whitespace counts as empty and fails.
        String utc = response.body().string().trim();
        if (response.isSuccessful() && !TextCheck.isEmpty(utc)) {
            onResult.onSuccess(utc);
        } else {
            onResult.onFailure("utc code=" + response.code());
        }
    }
}
