package app.net;

import j.N;

import d.q.a.b.c_2;

class LeftDataCallback extends c_2 {

    private final ContentApi.ContentCallback callback;

    public LeftDataCallback( final ContentApi.ContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(String body, j.f_2 request, N response) {
        callback.onSuccess(body);
    }

    @Override
    public void a(j.f_2 request, N response, Exception error) {
        super.a(request, response, error);
        AppConfig.logMessage("step_pb_left: Request Left Data onError =" + error.getMessage());
    }
}
