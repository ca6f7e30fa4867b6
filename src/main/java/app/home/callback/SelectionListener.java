/*
 * Shows or hides the title bar as focus moves through a leanback list. The choice depends on the
 * selected position and the last key direction reported by TitleContract's key view. The title
 * listener is sent the Uri uriShowTitle or uriHideTitle.
 */
package app.home.callback;

import android.net.Uri;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import app.net.AppConfig;

public class SelectionListener extends OnChildViewHolderSelectedListener {
    public final TitleContract titleContract;

    public SelectionListener(TitleContract titleContract) {
        this.titleContract = titleContract;
    }

    @Override
    public void onChildViewHolderSelected(final RecyclerView parent, final RecyclerView.ViewHolder itemViewHolder, final int position, final int subposition) {
        super.onChildViewHolderSelected(parent, itemViewHolder, position, subposition);
        AppConfig.logMessage("onChildViewHolderSelected: " + position);
        // Without a key view the press direction is unknown, so the selection is ignored and
        // connectCount is left unchanged.
        if (TitleContract.keyViewOf(titleContract) == null) return;
        AppConfig.connectCount = position;
        //如果已经是第一项还要向上就显示标题
        if (TitleContract.keyViewOf(titleContract).isPressUp() && position == 0) {
            TitleContract.titleListenerOf(titleContract).onTitleChange(Uri.parse("uriShowTitle"));
        } else if (!TitleContract.keyViewOf(titleContract).isPressUp() && position == 0) {
            if (AppConfig.useProxy) {
                TitleContract.titleListenerOf(titleContract).onTitleChange(Uri.parse("uriShowTitle"));
            }
        } else if (TitleContract.keyViewOf(titleContract).isPressDown() && position != 0) {
            AppConfig.isRegistered = true;
            // For menus 1111 and 2222, moving down onto row 1 leaves the title as it is; every
            // other downward move to a non-zero row hides it.
            if (position == 1) {
                if ("1111".equals(TitleContract.menuIdOf(titleContract)) || "2222".equals(TitleContract.menuIdOf(titleContract))) {
                    return;
                }
            }
            TitleContract.titleListenerOf(titleContract).onTitleChange(Uri.parse("uriHideTitle"));
        } else if (position != 0 && position == 1) {
            AppConfig.userAgent = "";
            AppConfig.isRegistered = true;
            if (TitleContract.keyViewOf(titleContract).isPressUp() && ("1111".equals(TitleContract.menuIdOf(titleContract))
                    || "2222".equals(TitleContract.menuIdOf(titleContract)))) {
                TitleContract.titleListenerOf(titleContract).onTitleChange(Uri.parse("uriShowTitle"));
            } else {
                TitleContract.titleListenerOf(titleContract).onTitleChange(Uri.parse("uriHideTitle"));
            }
        }
    }
}
