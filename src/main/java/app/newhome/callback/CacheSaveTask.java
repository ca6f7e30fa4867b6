/*
 * Runnable that saves a fetched live-list body into the application database cache;
 * LiveListCallback queues it through TaskRunner.
 */
package app.newhome.callback;

import com.calvemex.android.iptv.arb.film.MyApplication;

public class CacheSaveTask implements Runnable {
  public final LiveListCallback callback;
  public final String content;

  public CacheSaveTask(LiveListCallback callback, String content) {
    this.callback = callback;
    this.content = content;
  }

  @Override
  public void run() {
    MyApplication.db.saveListCache(content);
  }
}
