package d.n.a.c.g;

/** Stand-in for playerbase's timer-update listener (library not served); implemented with no methods. */
public interface f_2 {
}
