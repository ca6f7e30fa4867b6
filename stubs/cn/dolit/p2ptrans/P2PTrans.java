package cn.dolit.p2ptrans;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the unserved dolit P2P transfer engine (a native engine): keeps the host table it is given
 * ("host:address;host:address") for its local port; it transfers nothing.
 */
public class P2PTrans {

    public static final Map<String, String> hosts = new HashMap<>();
    public static int port;

    public static synchronized boolean setHttpDns(int serverPort, String dns) {
        port = serverPort;
        for (String pair : dns.split(";")) {
            int i = pair.indexOf(':');
            if (i <= 0) {
                return false;
            }
            hosts.put(pair.substring(0, i), pair.substring(i + 1));
        }
        return true;
    }
}
