/*
 * Passes the filter request result to the handler of NewSecondStarActivity and writes step_filter
 * log lines. A failure sends 105 with the error text, or an empty string; a success sets load
 * state 2 and sends 103 with the raw content. Both paths clear the filter in-flight flag. If the
 * success path throws, 104 is sent and the flag is left unchanged.
 */
package app.newhome.callback;

import android.os.Message;
import android.text.TextUtils;

import com.calvemex.android.newhome.NewSecondStarActivity;

import app.net.ApiClient;
import app.net.AppConfig;

public class SecondFilterRequestCallback implements ApiClient.ResultCallback {
  public final NewSecondStarActivity activity;

  public SecondFilterRequestCallback(NewSecondStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(String strMsg) {
    Message msg = NewSecondStarActivity.getHandler(activity).obtainMessage();
    msg.what = 105;
    msg.obj = (TextUtils.isEmpty(strMsg)) ? "" : strMsg;
    NewSecondStarActivity.getHandler(activity).sendMessage(msg);
    NewSecondStarActivity.setFilterRequesting(activity, false);
    AppConfig.logMessage("step_filter: Request Filter onFailure " + strMsg);
  }

  @Override
  public void onSuccess(String content) {
    try {
      // The full content body is written to the log before the state changes.
      AppConfig.logMessage("step_filter: Request Filter Success " + content);
      NewSecondStarActivity.setLoadState(activity, 2);
      Message msg = NewSecondStarActivity.getHandler(activity).obtainMessage();
      msg.what = 103;
      msg.obj = content;
      NewSecondStarActivity.getHandler(activity).sendMessage(msg);
      NewSecondStarActivity.setFilterRequesting(activity, false);
    } catch (Exception e) {
      e.printStackTrace();
      NewSecondStarActivity.getHandler(activity).sendEmptyMessage(104);
    }
  }
}
