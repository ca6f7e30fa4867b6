/*
 * Deletes a history entry on long press: it disables clicks on the list, removes the entry by its
 * subcatid from the VOD history store, then reloads and refreshes HistoryActivity.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.activity.HistoryActivity;

import d.b.b.a.a.VodStore;

public class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final HistoryActivity activity;

    public HistoryItemLongClickListener(HistoryActivity host) {
        activity = host;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks stay disabled until something turns them back on, such as the onFinish of
        // ClickEnableTimer.
        activity.historyListView.setClickable(false);
        VodStore.history(activity.getBaseContext())
                .removeHistory(activity.historyItems.get(position).getSubcatid());
        HistoryActivity.reload(activity);
        HistoryActivity.updateView(activity);
        // Returns true, so the long press is consumed and no item click follows it.
        return true;
    }
}
