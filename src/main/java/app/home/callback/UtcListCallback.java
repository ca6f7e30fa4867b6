/*
 * First step of loading the live list. On success it calls ContentApi.loadLiveListByHost with
 * TitleContract's live-list parameters and a LiveListCallback, which reads this object's
 * titleContract and refresh flag. On failure the error is posted to TitleContract's handler as
 * message 1004, with null or empty text replaced by an empty string.
 */
package app.home.callback;

import android.os.Message;
import android.text.TextUtils;

import app.net.ApiClient;
import app.net.AppConfig;
import app.net.ContentApi;

public class UtcListCallback implements ApiClient.ResultCallback {
    public final TitleContract titleContract;
    public final boolean refresh;

    public UtcListCallback(TitleContract titleContract, boolean refresh) {
        this.titleContract = titleContract;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(final String error) {
        AppConfig.logMessage("step_live list: Request Live List For Utc onFailure " + error);
        Message msg = TitleContract.handlerOf(titleContract).obtainMessage();
        msg.what = 1004;
        msg.obj = TextUtils.isEmpty(error) ? "" : error;
        TitleContract.handlerOf(titleContract).sendMessage(msg);
    }

    @Override
    public void onSuccess(final String result) {
        ContentApi.loadLiveListByHost(TitleContract.liveListParamOf(titleContract), new LiveListCallback(this));
    }
}
