/*
 * Gson type token for a list of TvListBean that holds the TitleContract.TvListLoader passed in; it
 * has no behavior of its own.
 */
package app.home.callback;

import com.calvemex.android.model.TvListBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TvListCallback extends TypeToken<List<TvListBean>> {
    public final TitleContract.TvListLoader outer;

    public TvListCallback(TitleContract.TvListLoader outer) {
        this.outer = outer;
    }
}
