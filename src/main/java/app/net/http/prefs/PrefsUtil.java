/*
 * Reads and writes the app's private "share_data" SharedPreferences file. get picks the typed
 * getter from the default value's runtime type. saveString and clearPrefs use apply(), so the
 * change is visible in memory at once and written to disk later.
 */
package app.net.http.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 说明：SharedPreferences 存取
 */
public class PrefsUtil {

    public static final String FILE_NAME = "share_data";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 按默认值的类型读取 */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any other default, such as a String or a Float, falls through to getString with its
        // toString() as the default; a null default gives null when the key is missing.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void clearPrefs(Context context) {
        prefs(context).edit().clear().apply();
    }
}
