package async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AsyncTask-style work: onPreExecute on the caller's thread, doInBackground on a worker thread,
 * then onPostExecute (or onCancelled) posted to the main thread.
 */
public abstract class BackgroundTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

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
        EXECUTOR.execute(() -> {
            Object result = doInBackground(param);
            MAIN.post(() -> {
                if (cancelled) {
                    onCancelled();
                } else {
                    onPostExecute(result);
                }
            });
        });
    }
}
