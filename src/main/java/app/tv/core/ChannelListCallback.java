package app.tv.core;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.google.gson.reflect.TypeToken;
import com.veldavia.http.model.HomeDataBean;

import java.util.ArrayList;

/**
 * TypeToken of the saved channel history (history_data); keeps its MyApplication host.
 */
public class ChannelListCallback extends TypeToken<ArrayList<HomeDataBean.ListBean>> {

    public final MyApplication application;

    public ChannelListCallback(MyApplication application) {
        this.application = application;
    }
}
