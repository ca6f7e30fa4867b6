/*
 * Holds one shared cached thread pool for background work; execute hands each task to it, and the
 * pool reuses idle threads or starts new ones with no upper bound.
 */
package app.async.exec.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 说明：后台任务线程池
 */
public class TaskRunner {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
