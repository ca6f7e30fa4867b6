package app.video.control;

/**
 * A player's control surface, registered per played URL in PageRegistry.
 */
public abstract class PlayerControl {

    public abstract void setVisibility(int visibility);

    public abstract int getVisibility();

    public abstract void setTotalTime(int totalTime);

    public abstract void setCurrentTime(int time);

    public abstract void setSeekBarProgress(int progress);

    public abstract void updatePlayButton(boolean isPlaying);
}
