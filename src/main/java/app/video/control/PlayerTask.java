package app.video.control;

import java.util.TimerTask;

/**
 * Runs on the hide Timer's thread; the bar's handler hides it on the UI thread.
 */
public class PlayerTask extends TimerTask {
    public final ControlBar controlBar;

    public PlayerTask(ControlBar controlBar) {
        this.controlBar = controlBar;
    }

    @Override
    public void run() {
        controlBar.handler.sendEmptyMessage(0);
    }
}
