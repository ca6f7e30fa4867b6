package app.video.control;

import android.widget.SeekBar;

/**
 * Shows the time of the bar's progress; a drag by touch seeks there when released.
 */
public class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ControlBar controlBar;

    public ProgressSeekBarListener(ControlBar controlBar) {
        this.controlBar = controlBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        controlBar.setCurrentTime(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controlBar.activity.onSeekStarted();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controlBar.seekTo(seekBar.getProgress(), true);
        controlBar.activity.onSeekFinished();
    }
}
