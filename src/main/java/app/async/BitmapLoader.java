/*
 * Loads a bitmap from a file path asynchronously and reports the outcome through a four-step
 * callback.
 */
package app.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

/**
 * Decodes a picked image file at full size off the main thread and reports on the main thread:
 * onStart, then onLoaded or onFailed, then onComplete.
 */
public final class BitmapLoader {
    public final Context context;
    public final Callback callback;

    public interface Callback {
        void onStart();

        void onLoaded(Bitmap bitmap);

        void onFailed();

        void onComplete();
    }

    public BitmapLoader(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void load(String path) {
        Handler main = new Handler(Looper.getMainLooper());
        // onStart runs on the caller's thread before decoding begins; only the later callbacks are
        // posted to the main looper.
        callback.onStart();
        // Each load creates its own single-thread executor.
        Executors.newSingleThreadExecutor().execute(() -> {
            // decodeFile returns null when the file is missing or cannot be decoded, which leads
            // to onFailed.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            main.post(() -> {
                if (bitmap != null) {
                    callback.onLoaded(bitmap);
                } else {
                    callback.onFailed();
                }
                // onComplete follows either outcome.
                callback.onComplete();
            });
        });
    }
}
