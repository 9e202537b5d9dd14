/*
 * Gives its subclasses shared helpers that each wrap a platform call. The loading dialog is
 * created lazily on first use and reused. runTask hands work to one process-wide background thread
 * and comes back to the main thread when it finishes.
 */
package base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import task.TaskCallback;

/**
 * Base of the legacy gallery and collage screens: dp sizes, toasts, a loading dialog, a gallery
 * pick (request 200), media scanning and a background task whose end runs on the main thread.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one worker thread serves every BaseActivity: tasks from all screens run one after
     * another in submit order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private ProgressDialog loadingDialog;

    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.625 gives 26.25 +
        // 0.5, so 26 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showLoading() {
        // Built once per activity and not cancelable by the user; the isShowing check keeps
        // repeated calls from showing it twice.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("Loading");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Picks one image from the gallery; the result comes back to onActivityResult as request 200. */
    public void openGallery(String title) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, title), 200);
    }

    public void scanFile(String path) {
        // A null path is skipped; the scan passes no MIME types and no completion callback.
        if (path != null) {
            MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        }
    }

    /** Runs callback.onRun on a background thread, then callback.onDone on the main thread. */
    public void runTask(final TaskCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // onDone is posted to the main looper only after onRun returns, so an exception in onRun
        // means onDone never runs.
        EXECUTOR.execute(() -> {
            callback.onRun(true);
            handler.post(callback::onDone);
        });
    }
}
