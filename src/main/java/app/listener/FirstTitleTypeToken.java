package app.listener;

import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.newhome.model.FirstTitleBean;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken subclass for FirstTitleBean that keeps its IndexActivity host.
 */
public class FirstTitleTypeToken extends TypeToken<FirstTitleBean> {

    public final IndexActivity activity;

    public FirstTitleTypeToken(IndexActivity host) {
        super();
        activity = host;
    }
}
