package i.a.a.d;

/**
 * Stand-in for an unserved HTTP library's request callback (mangled i.a.a.d.a_2): the caller
 * reports a failure through a(...) and a success through oc(...); both do nothing here.
 */
public class a_2<T> {

    /** onFailure(error, code, message) */
    public void a(Throwable error, int code, String msg) {
    }

    /** onSuccess(result) */
    public void oc(T result) {
    }
}
