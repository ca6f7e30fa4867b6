package app.listener;

import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.newhome.model.FirstTitleBean;

import d.j.c.c.a_2;

/**
 * a_2 subclass for FirstTitleBean that keeps its IndexActivity host.
 */
public class FirstTitleTypeToken extends a_2<FirstTitleBean> {

    public final IndexActivity activity;

    public FirstTitleTypeToken(IndexActivity host) {
        super();
        activity = host;
    }
}
