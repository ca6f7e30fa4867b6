package d.A.a.c.c;

import android.os.Handler;
import android.os.Looper;

import app.async.exec.pool.TaskRunner;

/**
 * Stand-in for an unserved async-task helper (mangled d.A.a.c.c.a_2, an RxJava-style task): execute() runs
 * doInIOThread(inData) on a worker thread, then g(result) on the main thread.
 */
public abstract class a_2<T, R> {

    public final T inData;

    public a_2(T inData) {
        this.inData = inData;
    }

    public abstract R doInIOThread(T t);

    public abstract void g(R result);

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        TaskRunner.execute(() -> {
            final R result = doInIOThread(inData);
            main.post(() -> g(result));
        });
    }
}
