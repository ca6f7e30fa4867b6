/*
 * Gson type token for AppListData that also holds a TitleContract reference; it has no behavior of
 * its own.
 */
package app.home.callback;

import com.veldavia.http.model.AppListData;

import com.google.gson.reflect.TypeToken;

public class AppListCallback extends TypeToken<AppListData> {
    public final TitleContract titleContract;

    public AppListCallback(TitleContract titleContract) {
        this.titleContract = titleContract;
    }
}
