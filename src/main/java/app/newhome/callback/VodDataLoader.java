package app.newhome.callback;

import com.google.gson.Gson;
import com.kk.taurus.playerbase.entity.VodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The films of a list screen, page by page: page 1 replaces them, later pages add to them.
 */
public class VodDataLoader {
    public final List<VodBean.DataBean> films = new ArrayList<>();
    public int total;

    /** Adds a page answer */
    public void load(String content, int page) {
        VodBean bean = new Gson().fromJson(content, new VodCallback(this).getType());
        if (page <= 1) {
            films.clear();
        }
        films.addAll(bean.data);
        total = bean.total;
    }
}
