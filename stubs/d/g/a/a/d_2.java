package d.g.a.a;

/**
 * Stand-in for an unserved library's logger singleton (mangled d.g.a.a.d_2); nothing calls it
 * beyond getLogger().
 */
public class d_2 {
    private static final d_2 LOGGER = new d_2();

    public static d_2 getLogger() {
        return LOGGER;
    }
}
