/*
 * Receives the dates answer from the content API, stores it unchanged in the screen's cache, then
 * posts msgLoadDate so the activity's handler reads the dates back from that cache on the UI
 * thread.
 */
package app.playback;

import android.text.TextUtils;

import com.jalderen.PlayBackActivity;

import app.net.AppConfig;
import app.net.ContentApi;

/**
 * 回看日期的应答：原样（加密）存入 date_list_key，再让界面线程从缓存加载日期。
 */
public class DateCallback implements ContentApi.ContentCallback {
    public final PlayBackActivity activity;

    public DateCallback(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        // An empty or null answer is neither cached nor announced, so the dates cached earlier
        // stay in use.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        PlayBackActivity.getCacheHelper(activity).write("date_list_key", message);
        PlayBackActivity.getHandler(activity).sendEmptyMessage(activity.msgLoadDate);
    }

    @Override
    public void onFailure(String error) {
        AppConfig.logMessage("step_pb_data: dates onFailure " + error);
    }
}
