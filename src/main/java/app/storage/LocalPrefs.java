package app.storage;

import android.content.Context;

import app.net.http.prefs.PrefsUtil;

/**
 * Reads saved strings (such as the last live channel) from the app's preferences.
 */
public class LocalPrefs {

    public final Context context;

    public LocalPrefs(Context context) {
        this.context = context;
    }

    public String getString(String key) {
        return (String) PrefsUtil.get(context, key, "");
    }
}
