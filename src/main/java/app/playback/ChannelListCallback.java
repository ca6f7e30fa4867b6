/*
 * Receives the channel list for the playback screen. The encrypted body is written under "listKey"
 * through the activity's cache helper. Then, when isUseLocal returns true, it is decrypted with
 * AppConfig.cachedIp, parsed by Gson into the activity's channel list, and the adapters are set
 * up. Failures and undecodable bodies are only logged.
 */
package app.playback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalderen.PlayBackActivity;

import app.net.AppConfig;
import app.net.ContentApi;
import app.security.AesUtils;

/**
 * 回看频道列表的应答：原样（加密）存入 listKey 供下次启动；本次没有读到缓存时解密并绑定列表。
 */
public class ChannelListCallback implements ContentApi.ContentCallback {
    public final PlayBackActivity activity;

    public ChannelListCallback(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Written before the isUseLocal check, so the newest body is stored even when the list on
        // screen is not replaced.
        PlayBackActivity.getCacheHelper(activity).write("listKey", message);
        if (!PlayBackActivity.isUseLocal(activity)) {
            return;
        }
        try {
            String json = AesUtils.aesDecrypt(message, AppConfig.cachedIp);
            PlayBackActivity.setChannelList(activity, new Gson().fromJson(json, new ChannelListType(activity).getType()));
            PlayBackActivity.invokeSetupAdapters(activity);
        } catch (Exception e) {
            AppConfig.logMessage("step_pb_left: channel list not decoded " + e);
        }
    }

    @Override
    public void onFailure(String error) {
        AppConfig.logMessage("step_pb_left: channel list onFailure " + error);
    }
}
