package d.q.a.b;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for the unserved OkGo 2.x StringCallback (mangled d.q.a.b.c_2): the body as a String,
 * delivered on the main thread by the requests of d.q.a.h.h_2.
 */
public abstract class c_2 {

    /** onSuccess */
    public abstract void a(String body, Call call, Response response);

    /** onError: a network failure or an HTTP error status */
    public void a(Call call, Response response, Exception e) {
    }
}
