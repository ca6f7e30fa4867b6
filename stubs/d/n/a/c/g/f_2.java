package d.n.a.c.g;

/** Stand-in for playerbase's timer-update listener (library not served): the player hands it its clock while it plays. */
public interface f_2 {
    /** position and duration in ms, buffered percent */
    void onTimerUpdate(int curr, int duration, int bufferPercentage);
}
