package app.listener;

import com.calvemex.android.newhome.model.FirstTitleBean;

import d.j.c.c.a_2;

/**
 * a_2 subclass for FirstTitleBean; FirstTitleCallback passes its getType() to parser.a.
 */
public class FirstTitleCallbackToken extends a_2<FirstTitleBean> {

    public final FirstTitleCallback listener;

    public FirstTitleCallbackToken(FirstTitleCallback host) {
        super();
        listener = host;
    }
}
