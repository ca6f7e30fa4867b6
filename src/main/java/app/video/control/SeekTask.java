package app.video.control;

import java.util.TimerTask;

/**
 * Runs on the seek Timer's thread a second after the last D-pad step: seeks to the stepped target
 * on the UI thread and resumes play unless the user paused.
 */
public class SeekTask extends TimerTask {
    public final ControlBar controlBar;

    public SeekTask(ControlBar controlBar) {
        this.controlBar = controlBar;
    }

    @Override
    public void run() {
        controlBar.activity.runOnUiThread(() -> {
            controlBar.seekIfFar(controlBar.seekTargetPosition);
            controlBar.activity.onSeekFinished();
        });
    }
}
