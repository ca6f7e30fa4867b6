package d.q.a.g;

import java.util.LinkedHashMap;

/**
 * Stand-in for the unserved OkGo 2.x HttpHeaders (mangled d.q.a.g.a_2): request headers by name.
 */
public class a_2 {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
