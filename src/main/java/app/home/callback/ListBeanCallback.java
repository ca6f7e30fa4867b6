/*
 * Gson type token for a list of HomeDataBean.ListBean that also holds a TitleContract reference;
 * it has no behavior of its own.
 */
package app.home.callback;

import com.veldavia.http.model.HomeDataBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListBeanCallback extends TypeToken<List<HomeDataBean.ListBean>> {
    public final TitleContract titleContract;

    public ListBeanCallback(TitleContract titleContract) {
        this.titleContract = titleContract;
    }
}
