package d.n.a.c.m;

/** Stand-in for playerbase's touch-gesture listener (library not served); implemented with no methods. */
public interface e_2 {
}
