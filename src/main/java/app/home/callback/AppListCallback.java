package app.home.callback;

import com.veldavia.http.model.AppListData;

import d.j.c.c.a_2;

/**
 * Typed on AppListData and keeps the TitleContract it serves.
 */
public class AppListCallback extends a_2<AppListData> {
    public final TitleContract titleContract;

    public AppListCallback(TitleContract titleContract) {
        this.titleContract = titleContract;
    }
}
