/*
 * Runnable that holds a NetworkTester reference and does nothing when run.
 */
package app.listener;

public class NoOpRunnable implements Runnable {

    public final NetworkTester tester;

    public NoOpRunnable(NetworkTester tester) {
        this.tester = tester;
    }

    @Override
    public void run() {
    }
}
