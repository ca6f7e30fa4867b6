/*
 * Runs the set-top box authorization step: startAuth sends the device parameters to the content
 * API with this object as the callback, and the answer leads to a refusal, a network-failure
 * message, or first-title loading on the activity.
 */
package app.security;

import android.os.Handler;

import com.calvemex.android.activity.IndexActivity;
import com.yby.v11.myviu.R;

import app.listener.FirstTitleCallback;
import app.net.AppConfig;
import app.net.ContentApi;
import app.net.ParamBuilder;
import app.net.http.ContentRequest;

import org.json.JSONObject;

/**
 * 说明：机顶盒授权（stbauth-config）。拒绝（应答 code 非 0）时 handler 显示拒绝（23），网络失败时 25；
 * 通过时先显示保存的一级标题，再请求一级标题
 */
public class StbAuthRequester implements ContentApi.ContentCallback {

    public final Handler handler;
    public final IndexActivity activity;

    public StbAuthRequester(Handler handler, IndexActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    public void startAuth() {
        AppConfig.logMessage("step_3: STB Auth Start");
        ContentApi.loadAuthConfig(ParamBuilder.buildDeviceParams(), this);
    }

    @Override
    public void onSuccess(String message) {
        AppConfig.logMessage("step_3: STB Auth Success " + message);
        // A missing or unparsable code reads as -1, which is not 0, so a success answer without a
        // code is refused with -1.
        int code = codeOf(message);
        if (code != 0) {
            refuse(code);
            return;
        }
        // Saved titles are shown at once so the screen fills before the fresh request returns; the
        // second argument to FirstTitleCallback is true only when no saved titles were shown.
        String saved = activity.savedTitles;
        if (saved != null) {
            IndexActivity.showFirstTitle(activity, saved);
        }
        ContentRequest.loadFirstTitle(new FirstTitleCallback(activity, saved == null));
    }

    @Override
    public void onFailure(String error) {
        AppConfig.logMessage("step_3: STB Auth onFailure " + error);
        // A failure text that is JSON with a positive code counts as a refusal; anything else,
        // such as plain error text giving -1 or a code of 0, sends message 25.
        int code = codeOf(error);
        if (code > 0) {
            refuse(code);
        } else {
            handler.sendEmptyMessage(25);
        }
    }

    private void refuse(int code) {
        // The code is formatted into the auth_refused string, which is sent as the object of
        // message 23.
        handler.obtainMessage(23, activity.getString(R.string.auth_refused, code)).sendToTarget();
    }

    private static int codeOf(String json) {
        try {
            return new JSONObject(json).optInt("code", -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
