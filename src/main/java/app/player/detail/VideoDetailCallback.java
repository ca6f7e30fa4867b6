/*
 * Runs the first step of loading a video's details for a BaseVideoViewActivity. A successful reply
 * is forwarded as the body of a second POST to the detail path, and DetailResponseListener handles
 * that result using this object's activity and videoId. A failure sends handler message 3145728
 * with the error text. If a cached JSON row then exists for the video id, it is parsed into the
 * activity's ContentInfo and 3145730 is sent, or 3145731 if parsing throws.
 */
package app.player.detail;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.dolit.utils.common.Debuger;

import com.ev.player.model.VideoDetails;
import com.google.gson.Gson;
import com.calvemex.android.player.BaseVideoViewActivity;

import app.data.db.VideoDetailsDao;
import app.net.ApiClient;
import app.net.AppConfig;
import app.util.TextCheck;

public class VideoDetailCallback implements ApiClient.ResultCallback {
    public final BaseVideoViewActivity activity;
    public final String videoId;

    public VideoDetailCallback(BaseVideoViewActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public void onFailure(String msg) {
        Log.e("ZZZZ----getDetailAndCli", "" + msg);
        Message message = BaseVideoViewActivity.getHandler(activity).obtainMessage();
        message.what = 3145728;
        message.obj = TextUtils.isEmpty(msg) ? "" : msg;
        BaseVideoViewActivity.getHandler(activity).sendMessage(message);

        // 请求失败时使用数据库中缓存的详情
        VideoDetails videoDetails = VideoDetailsDao.
                getInstance(activity.getBaseContext()).findBySid(videoId);
        if (videoDetails != null && !TextCheck.isEmpty(videoDetails.getJson())) {
            try {
                String jsonData = videoDetails.getJson();
                Debuger.printfError("Data", jsonData);
                Gson gson = new Gson();
                BaseVideoViewActivity.setContentInfo(activity, gson.fromJson(jsonData, new CachedContentType(this).getType()));
                BaseVideoViewActivity.getHandler(activity).sendEmptyMessage(3145730);
            } catch (Exception e) {
                e.printStackTrace();
                BaseVideoViewActivity.getHandler(activity).
                        sendEmptyMessage(3145731);
            }
        }
    }

    /**
     * The whole first response becomes the request body, with the video id as the sid parameter;
     * this callback is passed on so the listener can reach the activity and id.
     */
    @Override
    public void onSuccess(String response) {
        // 继续请求影片详情
        ApiClient.doPostApi(AppConfig.primaryDnsHost, AppConfig.ApiPaths.cliInfoPath, "sid=" + videoId, response, new DetailResponseListener(this));
    }
}
