/*
 * Relays the revision-date file fetched by ContentApi.loadRevisionDate. It logs the body and
 * passes it on unchanged; on error it runs the base handling first, then logs the exception
 * message and reports it as a failure.
 */
package app.net;

import okhttp3.Response;

import d.q.a.b.c_2;

class ServerDateCallback extends c_2 {

    private final ContentApi.ContentCallback callback;

    public ServerDateCallback( final ContentApi.ContentCallback callback) {
        this.callback = callback;
    }


    @Override
    public void a(String body, okhttp3.Call call, Response response) {
        AppConfig.logMessage("step_pb_data: Request Server Date Success " + body);
        callback.onSuccess(body);
    }

    @Override
    public void a(okhttp3.Call call, Response response, Exception e) {
        super.a(call, response, e);
        AppConfig.logMessage("step_pb_data: Request Server Date onError " + e.getMessage());
        // getMessage may return null, and that null is passed on as the failure text.
        callback.onFailure(e.getMessage());
    }

}
