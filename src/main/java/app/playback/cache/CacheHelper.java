/*
 * Keeps string answers under keys in a private SharedPreferences file named playback_cache; write
 * replaces any earlier value stored for the same key.
 */
package app.playback.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 回看列表的本地缓存：按键保存服务器返回的（加密）文本，下次启动先读它。
 */
public class CacheHelper {
    public final SharedPreferences prefs;

    public CacheHelper(Context context) {
        prefs = context.getSharedPreferences("playback_cache", Context.MODE_PRIVATE);
    }

    /** 没有缓存时返回空串 */
    public String read(String key) {
        return prefs.getString(key, "");
    }

    public void write(String key, String value) {
        // apply saves asynchronously, so write returns before the disk write has finished.
        prefs.edit().putString(key, value).apply();
    }
}
