/*
 * Passes a result to ApiClient.ResultCallback. The override that carries a body reports success
 * with the body unchanged; the one that carries an exception reports failure with the exception's
 * message.
 */
package app.net;

import d.q.a.b.c_2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说明：fetchByUrl 的回调，应答原样返回
 */
class ResultCallbackBase extends c_2 {

    private final ApiClient.ResultCallback onResult;

    public ResultCallbackBase(ApiClient.ResultCallback onResult) {
        this.onResult = onResult;
    }

    @Override
    public void a(String body, Call call, Response response) {
        onResult.onSuccess(body);
    }

    @Override
    public void a(Call call, Response response, Exception e) {
        onResult.onFailure(e.getMessage());
    }
}
