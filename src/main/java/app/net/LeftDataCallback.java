/*
 * Passes the revision-list file body unchanged to the ContentCallback. On error it runs the base
 * handling, logs the message and reports it as a failure.
 */
package app.net;

import okhttp3.Response;

import d.q.a.b.c_2;

class LeftDataCallback extends c_2 {

    private final ContentApi.ContentCallback callback;

    public LeftDataCallback( final ContentApi.ContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(String body, okhttp3.Call request, Response response) {
        callback.onSuccess(body);
    }

    @Override
    public void a(okhttp3.Call request, Response response, Exception error) {
        super.a(request, response, error);
        AppConfig.logMessage("step_pb_left: Request Left Data onError =" + error.getMessage());
        // getMessage may be null for an exception without a message, and that null is passed on as
        // the failure text.
        callback.onFailure(error.getMessage());
    }
}
