package app.home.callback;

import com.calvemex.android.model.TvListBean;

import d.j.c.c.a_2;

import java.util.List;

/**
 * Typed on a list of TvListBean and keeps its TvListLoader.
 */
public class TvListCallback extends a_2<List<TvListBean>> {
    public final TitleContract.TvListLoader outer;

    public TvListCallback(TitleContract.TvListLoader outer) {
        this.outer = outer;
    }
}
