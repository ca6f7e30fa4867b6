package app.playback;

import com.calvemex.android.model.TvListBean;
import com.google.gson.reflect.TypeToken;
import com.jalderen.PlayBackActivity;

import java.util.List;

/**
 * Gson type of the channel list, a list of TvListBean.
 */
public class ChannelListType extends TypeToken<List<TvListBean>> {
    public final PlayBackActivity activity;

    public ChannelListType(PlayBackActivity activity) {
        this.activity = activity;
    }
}
