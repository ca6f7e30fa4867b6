package d.q.a.h;

/**
 * Stand-in for the unserved OkGo 2.x GetRequest (mangled d.q.a.h.g_2).
 */
public class g_2 extends h_2 {

    public g_2(String url) {
        super(url, "GET");
    }

    /** cacheKey(key): nothing is cached */
    public g_2 Sb(String key) {
        return this;
    }
}
