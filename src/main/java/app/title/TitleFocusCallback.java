package app.title;

import com.calvemex.android.newhome.model.FirstTitleBean;

/**
 * Told when a title of the title bar gains or loses focus.
 */
public interface TitleFocusCallback {
    void onTitleFocusChanged(FirstTitleBean.DataBean dataBean, boolean focused);
}
