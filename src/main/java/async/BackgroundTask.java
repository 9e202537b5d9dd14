package async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AsyncTask-style base of the app's background work. execute runs onPreExecute on the calling
 * thread, doInBackground on the task's own executor, then delivers the result to onPostExecute on
 * the main thread and shuts the executor down.
 */
public abstract class BackgroundTask {
    public ExecutorService executor;

    public void onPreExecute() {
    }

    public abstract Object doInBackground(Object arg);

    public void onPostExecute(Object result) {
    }

    public void onCancelled() {
    }

    public final void execute(final Object arg) {
        onPreExecute();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground(arg);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                        if (executor != null) {
                            executor.shutdownNow();
                        }
                    }
                });
            }
        });
    }

    public void deliver(Object result) {
        onPostExecute(result);
    }
}
