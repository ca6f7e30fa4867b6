/*
 * Runnable that stores a NetworkTester and performs no action when run.
 */
package app.listener;

public class NoOpTask implements Runnable {

    public final NetworkTester tester;

    public NoOpTask(NetworkTester tester) {
        this.tester = tester;
    }

    @Override
    public void run() {
    }
}
