/*
 * Receives a keyword list over OkHttp, stores it on the activity and shows it, then starts a
 * search with the first keyword. The error override only logs the request URL and the exception
 * message.
 */
package app.player.detail;

import com.google.gson.Gson;
import com.calvemex.android.model.KeyName;
import com.calvemex.android.player.BaseVideoViewActivity;

import app.net.AppConfig;
import app.player.util.KeywordUtil;
import d.q.a.b.c_2;

import okhttp3.Call;

import java.util.List;

public class VideoUrlCallback extends c_2 {
    public final BaseVideoViewActivity activity;
    public final String url;

    public VideoUrlCallback(BaseVideoViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void a(String body, Call call, okhttp3.Response response) {
        Gson gson = new Gson();
        List<KeyName> keyNames = gson.fromJson(body, new KeyNameListType(this).getType());
        BaseVideoViewActivity.setKeyNames(activity, keyNames);
        BaseVideoViewActivity.showKeyNames(activity, BaseVideoViewActivity.getKeyNames(activity));
        // With an empty list no search is started.
        if (BaseVideoViewActivity.getKeyNames(activity).size() > 0) {
            // The first entry's key name, passed through KeywordUtil.toKeyword and upper-cased,
            // becomes the activity's extra parameter and the search term; the page index and size
            // come from the activity.
            BaseVideoViewActivity.setExtraParam(activity, KeywordUtil.toKeyword(BaseVideoViewActivity.getKeyNames(activity).get(0).getKeyName()).toUpperCase());
            AppConfig.logMessage(BaseVideoViewActivity.getExtraParam(activity));
            BaseVideoViewActivity.fetchSearchPage(activity, AppConfig.primaryDnsHost, BaseVideoViewActivity.getExtraParam(activity), BaseVideoViewActivity.getIndex(activity), BaseVideoViewActivity.getPageSize(activity));
        }
    }

    @Override
    public void a(Call call, okhttp3.Response response, Exception e) {
        System.out.println(url + "--onError");
        AppConfig.logMessage("onError==" + e.getMessage());
    }
}
