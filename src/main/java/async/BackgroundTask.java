/*
 * The task's callbacks are overridden by subclasses, and execute drives them in order.
 */
package async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AsyncTask-style work: onPreExecute on the caller's thread, doInBackground on the task's own
 * worker thread, then the result delivered to onPostExecute (or onCancelled) on the main thread,
 * after which the task's executor is shut down.
 */
public abstract class BackgroundTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    public ExecutorService executor;

    public void onPreExecute() {
    }

    public abstract Object doInBackground(Object param);

    public void onPostExecute(Object result) {
    }

    public void onCancelled() {
    }

    public final void cancel() {
        cancelled = true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final void execute(Object param) {
        onPreExecute();
        // Each execute makes its own single-thread executor and stores it in executor, replacing
        // any earlier one, so two calls run two independent workers.
        final ExecutorService worker = Executors.newSingleThreadExecutor();
        executor = worker;
        worker.execute(() -> {
            Object result = doInBackground(param);
            // Delivery and shutdownNow run together on the main thread, so the worker ends after
            // the callback. If doInBackground throws, nothing is posted.
            MAIN.post(() -> {
                deliver(result);
                worker.shutdownNow();
            });
        });
    }

    public void deliver(Object result) {
        // cancel only sets the flag and never interrupts doInBackground; the flag is read here, so
        // a cancel any time before delivery drops the result and calls onCancelled.
        if (cancelled) {
            onCancelled();
        } else {
            onPostExecute(result);
        }
    }
}
