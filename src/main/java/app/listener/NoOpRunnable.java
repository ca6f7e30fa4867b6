package app.listener;

/**
 * Holds a NetworkTester; running it has no effect.
 */
public class NoOpRunnable implements Runnable {

    public final NetworkTester listener;

    public NoOpRunnable(NetworkTester listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
