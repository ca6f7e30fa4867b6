/*
 * First stage of the home live-list load for NewHomeStarActivity. A successful ApiClient result is
 * ignored and only starts the host-based fetch through ContentApi, with a LiveListCallback chained
 * to this object. A failure hides the loading view, logs the text and sends message 1004 carrying
 * the error text, or an empty string if there is none.
 */
package app.newhome.callback;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.calvemex.android.newhome.NewHomeStarActivity;

import app.net.ApiClient;
import app.net.AppConfig;
import app.net.ContentApi;

public class LiveListRequestCallback implements ApiClient.ResultCallback {
  public final NewHomeStarActivity activity;

  public LiveListRequestCallback(NewHomeStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(String strMsg) {
    NewHomeStarActivity.getLoadingView(activity).setVisibility(View.GONE);
    AppConfig.logMessage("getLiveList failed strMsg ---- " + strMsg);
    Message msg = NewHomeStarActivity.getHandler(activity).obtainMessage();
    msg.what = 1004;
    msg.obj = (TextUtils.isEmpty(strMsg)) ? "" : strMsg;
    NewHomeStarActivity.getHandler(activity).sendMessage(msg);
  }

  @Override
  public void onSuccess(String content) {
    ContentApi.loadLiveListByHost(NewHomeStarActivity.getHost(activity), new LiveListCallback(this));
  }
}
