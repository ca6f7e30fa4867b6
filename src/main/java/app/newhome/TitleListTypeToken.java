package app.newhome;

import com.calvemex.android.newhome.NewHomeV10Activity;
import com.calvemex.android.newhome.model.FirstTitleBean;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken for FirstTitleBean; NewHomeV10Activity parses list_guide with its getType().
 */
public class TitleListTypeToken extends TypeToken<FirstTitleBean> {

    public final NewHomeV10Activity activity;

    public TitleListTypeToken(NewHomeV10Activity host) {
        activity = host;
    }
}
