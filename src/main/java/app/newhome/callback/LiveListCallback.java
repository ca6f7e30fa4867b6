/*
 * Second stage of the home live-list load. It receives the content that
 * ContentApi.loadLiveListByHost fetched for the activity held by the request callback. On success
 * the body is first queued for caching, then stored on the activity, then drawn by StarLoadTask on
 * the UI thread, and finally the loading view is hidden. A failure sends message 1004 with a fixed
 * code.
 */
package app.newhome.callback;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calvemex.android.newhome.NewHomeStarActivity;

import app.net.ApiClient;
import app.net.AppConfig;
import app.net.ContentApi;
import app.async.exec.pool.TaskRunner;

public class LiveListCallback implements ContentApi.ContentCallback {
  public final LiveListRequestCallback requestCallback;

  public LiveListCallback(LiveListRequestCallback requestCallback) {
    this.requestCallback = requestCallback;
  }

  @Override
  public void onFailure(String strMsg) {
    AppConfig.logMessage("getLiveList failed strMsg ---- " + strMsg);
    Message msg = NewHomeStarActivity.getHandler(requestCallback.activity).obtainMessage();
    msg.what = 1004;
    msg.obj = "Code:8008";
    NewHomeStarActivity.getHandler(requestCallback.activity).sendMessage(msg);
  }

  @Override
  public void onSuccess(String content) {
    // This runs before the empty check, so an empty body is also written to the cache.
    TaskRunner.execute(new CacheSaveTask(this, content));
    try {
      if (TextUtils.isEmpty(content)) {
        Toast.makeText(requestCallback.activity.getBaseContext(), ApiClient.pass999Key, Toast.LENGTH_LONG).show();
        // This early return skips hiding the loading view at the end.
        return;
      }
      NewHomeStarActivity.setLiveListContent(requestCallback.activity, content);
      requestCallback.activity.runOnUiThread(new StarLoadTask(this, content));
    } catch (Exception e) {
      e.printStackTrace();
      Toast.makeText(requestCallback.activity.getBaseContext(), "Code:800", Toast.LENGTH_LONG).show();
      // An exception also leaves the loading view as it is.
      return;
    }
    NewHomeStarActivity.getLoadingView(requestCallback.activity).setVisibility(View.GONE);
  }
}
