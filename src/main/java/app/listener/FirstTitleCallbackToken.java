package app.listener;

import com.calvemex.android.newhome.model.FirstTitleBean;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken subclass for FirstTitleBean; FirstTitleCallback passes its getType() to parser.fromJson.
 */
public class FirstTitleCallbackToken extends TypeToken<FirstTitleBean> {

    public final FirstTitleCallback listener;

    public FirstTitleCallbackToken(FirstTitleCallback host) {
        super();
        listener = host;
    }
}
