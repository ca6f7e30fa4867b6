/*
 * Passes the result of the filter-list request to the handler of NewFilterActivity. A failure
 * sends message 105 with the error text, and a success sends 103 with the raw content. Both paths
 * clear the filter in-flight flag, except when the success path throws: then 104 is sent and the
 * flag is not touched.
 */
package app.newhome.callback;

import android.os.Message;
import android.text.TextUtils;

import com.calvemex.android.newhome.NewFilterActivity;

import app.net.ApiClient;

public class FilterRequestCallback implements ApiClient.ResultCallback {
  public final NewFilterActivity activity;

  public FilterRequestCallback(NewFilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(String strMsg) {
    Message msg = NewFilterActivity.getHandler(activity).obtainMessage();
    msg.what = 105;
    // A null or empty error becomes an empty string, so the handler gets no null here.
    msg.obj = (TextUtils.isEmpty(strMsg)) ? "" : strMsg;
    NewFilterActivity.getHandler(activity).sendMessage(msg);
    NewFilterActivity.setFilterRequesting(activity, false);
  }

  @Override
  public void onSuccess(String content) {
    try {
      // Load state 2 is set before the 103 message is queued.
      NewFilterActivity.setLoadState(activity, 2);
      Message msg = NewFilterActivity.getHandler(activity).obtainMessage();
      msg.what = 103;
      msg.obj = content;
      NewFilterActivity.getHandler(activity).sendMessage(msg);
      NewFilterActivity.setFilterRequesting(activity, false);
    } catch (Exception e) {
      e.printStackTrace();
      NewFilterActivity.getHandler(activity).sendEmptyMessage(104);
    }
  }
}
