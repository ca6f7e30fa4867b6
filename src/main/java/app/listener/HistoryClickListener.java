/*
 * Click listener held by HistoryActivity whose onClick does nothing, so clicks on the view it is
 * set on have no effect.
 */
package app.listener;

import android.view.View;

import com.calvemex.android.activity.HistoryActivity;

public class HistoryClickListener implements View.OnClickListener {

    public final HistoryActivity activity;

    public HistoryClickListener(HistoryActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View view) {
    }
}
