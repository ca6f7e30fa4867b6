/*
 * Handles one channel's programme list for one date. The body is parsed into a list and cached
 * under rid + date. The list is shown only if that key still equals activity.cacheKey(). The
 * content view is refreshed on success and on failure alike.
 */
package app.playback;

import com.google.gson.Gson;
import com.jalderen.PlayBackActivity;
import com.jalderen.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

import app.net.AppConfig;
import app.net.ContentApi;

/**
 * 某频道某日期的节目应答：按频道Id+日期缓存，仍是当前频道和日期时刷新列表。
 */
public class ContentCallback implements ContentApi.ContentCallback {
    public final PlayBackActivity activity;
    public final String rid;
    public final String date;

    public ContentCallback(PlayBackActivity activity, String rid, String date) {
        this.activity = activity;
        this.rid = rid;
        this.date = date;
    }

    @Override
    public void onSuccess(String message) {
        // Starts empty, so a null model or null data yields an empty list. After a parse error
        // nothing is cached, but the shown list may still be set to empty.
        List<ItemModel.Data> list = new ArrayList<>();
        try {
            ItemModel model = new Gson().fromJson(message, ItemModel.class);
            if (model != null && model.data != null) {
                list = model.data;
            }
            PlayBackActivity.getContentCache(activity).put(rid + date, list);
        } catch (Exception e) {
            AppConfig.logMessage("step_by_data: content not decoded " + e);
        }
        // An answer whose rid + date no longer equals cacheKey() is cached but not shown, so it
        // cannot overwrite the list of a different key.
        if ((rid + date).equals(activity.cacheKey())) {
            PlayBackActivity.setContentData(activity, list);
        }
        PlayBackActivity.invokeRefreshContent(activity);
    }

    @Override
    public void onFailure(String error) {
        AppConfig.logMessage("step_by_data: content onFailure " + error);
        PlayBackActivity.invokeRefreshContent(activity);
    }
}
