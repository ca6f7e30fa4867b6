/*
 * A single shared instance runs startup tasks: addTask queues runnables, start gives each one its
 * own thread and empties the queue, and await polls until every started thread has ended. The
 * daemon flag, monitor switch and check interval take effect only when start reads them, so they
 * must be set before it runs. With monitoring on, a daemon timer notifies observers with context
 * on each tick.
 */
package app.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 说明：启动任务管理。start() 让每个任务在自己的线程里运行，await() 每 interval 毫秒检查一次，直到任务都结束；
 * 打开监控时每 checkInterval 毫秒通知一次观察者（参数为 context）
 */
public class ServiceManager extends Observable {

    private static ServiceManager instance;

    public Context context;
    public boolean daemon;
    public boolean monitorEnabled;
    public long interval = 100L;
    public long checkInterval = 1000L;
    public final List<Runnable> tasks = new ArrayList<>();
    public final List<Thread> threads = new ArrayList<>();
    public Timer monitor;

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDaemon(boolean daemon) {
        this.daemon = daemon;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setMonitorEnabled(boolean enabled) {
        monitorEnabled = enabled;
    }

    public void setCheckInterval(long interval) {
        checkInterval = interval;
    }

    public synchronized void addTask(Runnable task) {
        tasks.add(task);
    }

    public synchronized void start() {
        for (Runnable task : tasks) {
            Thread thread = new Thread(task, task.getClass().getSimpleName());
            thread.setDaemon(daemon);
            threads.add(thread);
            thread.start();
        }
        // Clearing the queue means a second start launches only the tasks added since the first,
        // while the earlier threads stay in threads for await.
        tasks.clear();
        // The null check starts the timer only once across repeated starts; its thread is a
        // daemon, so it does not keep the process alive.
        if (monitorEnabled && monitor == null) {
            monitor = new Timer("ServiceMonitor", true);
            monitor.schedule(new TimerTask() {
                @Override
                public void run() {
                    // setChanged is needed before every call, or notifyObservers would skip the
                    // observers.
                    setChanged();
                    notifyObservers(context);
                }
            }, checkInterval, checkInterval);
        }
    }

    public void await() {
        while (true) {
            synchronized (this) {
                // Finished threads are pruned under the same lock start holds, so the list is not
                // changed by both at once.
                threads.removeIf(thread -> !thread.isAlive());
                if (threads.isEmpty()) {
                    return;
                }
            }
            // Sleeping outside the lock lets start run in the meantime; with an interval of 100, a
            // thread ending at 250 ms is first seen gone at the check near 300 ms.
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // An interrupt ends the wait even while threads are still running, and the
                // interrupt flag is not restored.
                return;
            }
        }
    }
}
