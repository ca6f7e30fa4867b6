package app.listener;

/**
 * Holds a NetworkTester; running it has no effect.
 */
public class NoOpTask implements Runnable {

    public final NetworkTester listener;

    public NoOpTask(NetworkTester listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
