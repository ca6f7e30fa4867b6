package app.newhome;

import com.calvemex.android.newhome.NewHomeV10Activity;

import java.util.TimerTask;

/**
 * Two seconds after a Back press the count starts again, so only a quick second press exits.
 */
public class ExitResetTask extends TimerTask {

    public final NewHomeV10Activity activity;

    public ExitResetTask(NewHomeV10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPressCount = 0;
    }
}
