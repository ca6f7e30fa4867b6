package d.n.a.c.i;

import android.content.Context;

/**
 * Stand-in for playerbase's base cover (library not served): the covers only subclass it; their
 * views are bound by their *_ViewBinding and their clicks go through the film screen.
 */
public class b {
    public b(Context context) {
    }
}
