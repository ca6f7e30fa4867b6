package app.title;

import com.calvemex.android.newhome.model.FirstTitleBean;

/**
 * Told when a title of the title bar is clicked.
 */
public interface TitleSelectCallback {
    void onTitleSelected(FirstTitleBean.DataBean dataBean);
}
