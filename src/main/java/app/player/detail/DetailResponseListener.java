/*
 * Handles the second detail request that VideoDetailCallback starts, storing the parsed
 * ContentInfo on the activity and signalling the activity's handler. When the reply has code 0, it
 * clears every list entry's URL, stamps the video id, sends 3145730 and caches the raw JSON in
 * VideoDetailsDao under the video id. On failure it asks the activity to reload until the retry
 * count reaches 3. At that point it sends error message 3145728 and falls back to the cached JSON,
 * as VideoDetailCallback.onFailure does.
 */
package app.player.detail;

import android.os.Message;
import android.text.TextUtils;

import cn.dolit.utils.common.DLString;
import cn.dolit.utils.common.Debuger;

import com.ev.player.model.VideoDetails;
import com.google.gson.Gson;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.data.db.VideoDetailsDao;
import app.net.ApiClient;
import app.net.AppConfig;
import app.net.http.prefs.PrefsUtil;
import app.util.TextCheck;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the VideoDetailCallback that created it, and reads the activity and video id from it for
 * every handler message, retry and cache lookup.
 */
public class DetailResponseListener implements ApiClient.ResultCallback {

    public final VideoDetailCallback callback;

    public DetailResponseListener(VideoDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String msg) {
        AppConfig.logMessage("step_detail: Get Move Detail onFailure " + msg);
        // The activity's detail retry count: below 3, loadDetail
        // requests the detail again; at 3 or more it is reset to 0, and the error message and
        // cached fallback are sent instead.
        BaseVideoViewActivity.incrementRetryCount(callback.activity);
        if (BaseVideoViewActivity.getRetryCount(callback.activity) >= 3) {
            BaseVideoViewActivity.setRetryCount(callback.activity, 0);

            // Message 3145728 carries the error text, or an empty string when msg is null or
            // empty; VideoDetailCallback.onFailure sends the same code.
            Message message = BaseVideoViewActivity.getHandler(callback.activity).obtainMessage();
            message.what = 3145728;
            message.obj = TextUtils.isEmpty(msg) ? "" : msg;
            BaseVideoViewActivity.getHandler(callback.activity).sendMessage(message);

            // The cached fallback runs only when a row exists for the video id with non-empty
            // JSON; otherwise the error message above is the only one sent.
            VideoDetails videoDetails = VideoDetailsDao.
                    getInstance(callback.activity.getBaseContext()).findBySid(callback.videoId);
            if (videoDetails != null && !TextCheck.isEmpty(videoDetails.getJson())) {
                try {
                    String jsonData = videoDetails.getJson();
                    Debuger.printfError("Data", jsonData);
                    Gson gson = new Gson();
                    BaseVideoViewActivity.setContentInfo(callback.activity, gson.fromJson(jsonData, new CachedDetailType(this).getType()));
                    BaseVideoViewActivity.getHandler(callback.activity).sendEmptyMessage(3145730);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseVideoViewActivity.getHandler(callback.activity).sendEmptyMessage(3145731);
                }
            }
        } else {
            // Below the limit no handler message is sent; the activity is asked to request the
            // detail again for the same video id.
            BaseVideoViewActivity.loadDetail(callback.activity, callback.videoId);
        }

        // 自定义捕获客户端错误--详情
        CrashReport.postCatchedException(new Throwable("影片详情onFailure===v=32,m=" + AppConfig.DeviceInfo.userId + ",Code=" + BaseVideoViewActivity.getContentInfo(callback.activity).getCode() + ",msg=" + msg));
    }

    @Override
    public void onSuccess(String response) {
        try {
            Gson gson = new Gson();
            AppConfig.logMessage("step_detail: Get Move Detail Success " + response);
            BaseVideoViewActivity.setContentInfo(callback.activity, gson.fromJson(response, new DetailContentType(this).getType()));

            // An error reply (nonzero code) may carry no data; it goes to the code check below.
            if (BaseVideoViewActivity.getContentInfo(callback.activity).getCode() == 0) {
                // Every list entry's URL is set to null; for a list of three entries, indexes 0, 1
                // and 2 each get a null URL and are written back.
                for (int i = 0; i < BaseVideoViewActivity.getContentInfo(callback.activity).getData().getList().size(); i++) {
                    ContentInfo.CliList model = BaseVideoViewActivity.getContentInfo(callback.activity).getData().getList().get(i);
                    model.setUrl(null);
                    BaseVideoViewActivity.getContentInfo(callback.activity).getData().getList().set(i, model);
                }
                // Integer.valueOf throws NumberFormatException for a non-numeric video id, and the
                // outer catch turns that into message 3145731.
                BaseVideoViewActivity.getContentInfo(callback.activity).getData().setVideoid(Integer.valueOf(callback.videoId));
            }

            // A nonzero code sends no handler message; it is only logged and reported through
            // CrashReport with request details.
            if (BaseVideoViewActivity.getContentInfo(callback.activity).getCode() != 0) {
                //非0，不给播放
                AppConfig.logMessage("接口請求異常!");

                SimpleDateFormat formatter =
                        new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String sTime = formatter.format(curDate);
                String clientIp = (String) PrefsUtil.get(callback.activity, DLString.networkIP, "未知");

                // 自定义捕获客户端错误--详情
                CrashReport.postCatchedException(new Throwable("影片详情异常v=32,m=" + AppConfig.DeviceInfo.userId + ",ip=" + clientIp + ",t=" + sTime + ",Code=" + BaseVideoViewActivity.getContentInfo(callback.activity).getCode() + ",msg=" + BaseVideoViewActivity.getContentInfo(callback.activity).getMsg() + ",p=" + callback.activity.getPackageName()));

            } else {
                // Message 3145730 is sent before the cache write. The saved JSON is the raw
                // response, so a later cached load sees the URL fields and video id as the server
                // sent them.
                BaseVideoViewActivity.getHandler(callback.activity).sendEmptyMessage(3145730);

                //缓存数据到数据库
                VideoDetails videoDetails = new VideoDetails();
                videoDetails.setJson(response);
                videoDetails.setSid(callback.videoId);
                VideoDetailsDao.getInstance(callback.activity.getBaseContext()).save(videoDetails);
            }
        } catch (Exception e) {
            // Any exception from parsing, a missing data object or the id conversion sends 3145731
            // and logs the message.
            e.printStackTrace();
            BaseVideoViewActivity.getHandler(callback.activity).sendEmptyMessage(3145731);
            AppConfig.logMessage("step_detail: Get Move Detail Exception " + e.getMessage());
        }
    }

}
