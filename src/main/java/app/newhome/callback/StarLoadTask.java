/*
 * Runs on the UI thread to give the live-list content and the activity's selected index to its
 * star view. It does this only while MyApplication.enabled is true; otherwise the content is not
 * shown.
 */
package app.newhome.callback;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.newhome.NewHomeStarActivity;

public class StarLoadTask implements Runnable {
  public final LiveListCallback callback;
  public final String content;

  public StarLoadTask(LiveListCallback callback, String content) {
    this.callback = callback;
    this.content = content;
  }

  @Override
  public void run() {
    if (MyApplication.enabled) {
      NewHomeStarActivity.getStarView(callback.requestCallback.activity).setData(content, NewHomeStarActivity.getSelectedIndex(callback.requestCallback.activity));
    }
  }
}
