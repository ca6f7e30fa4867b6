package app.home.callback;

import com.veldavia.http.model.HomeDataBean;

import d.j.c.c.a_2;

import java.util.List;

/**
 * Typed on a list of ListBean and keeps the TitleContract it serves.
 */
public class ListBeanCallback extends a_2<List<HomeDataBean.ListBean>> {
    public final TitleContract titleContract;

    public ListBeanCallback(TitleContract titleContract) {
        this.titleContract = titleContract;
    }
}
