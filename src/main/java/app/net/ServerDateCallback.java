package app.net;

import okhttp3.Response;

import d.q.a.b.c_2;

class ServerDateCallback extends c_2 {

    private final ContentApi.ContentCallback callback;

    public ServerDateCallback( final ContentApi.ContentCallback callback) {
        this.callback = callback;
    }


    @Override
    public void a(String body2, okhttp3.Call request2, Response response2) {
        AppConfig.logMessage("step_pb_data: Request Server Date Success " + body2);
        callback.onSuccess(body2);
    }

    @Override
    public void a(okhttp3.Call request2, Response response2, Exception e) {
        super.a(request2, response2, e);
        AppConfig.logMessage("step_pb_data: Request Server Date onError " + e.getMessage());
        callback.onFailure(e.getMessage());
    }

}
