/*
 * Countdown that does nothing on each tick and, when it finishes, makes historyListView clickable
 * again and gives it focus; HistoryItemLongClickListener is what turns that clickability off.
 */
package app.listener;

import android.os.CountDownTimer;

import com.calvemex.android.activity.HistoryActivity;

public class ClickEnableTimer extends CountDownTimer {

    public final HistoryActivity activity;

    public ClickEnableTimer(HistoryActivity host, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = host;
    }

    @Override
    public void onFinish() {
        activity.historyListView.setClickable(true);
        activity.historyListView.requestFocus();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
