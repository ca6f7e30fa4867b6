/*
 * Saves a live-list JSON reply through MyApplication.db.saveListCache when run. Null or empty text
 * is skipped, so an empty reply is never written to the cache.
 */
package app.home.callback;

import android.text.TextUtils;

import com.calvemex.android.iptv.arb.film.MyApplication;

/**
 * 保存频道列表到数据库
 */
public class CacheSaveTask implements Runnable {
    public final LiveListCallback owner;
    public final String json;

    public CacheSaveTask(LiveListCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(json)) {
            MyApplication.db.saveListCache(json);
        }
    }
}
