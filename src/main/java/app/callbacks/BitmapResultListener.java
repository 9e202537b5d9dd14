/*
 * Acts as one callback object for several listener interfaces, with each method casting the single
 * shared holder to the type its interface needs. A decoded bitmap is written into slot 0 of a
 * holder array. A detection failure shows a toast and closes the owning art dialog. A completed
 * task counts down a holder latch so a waiting thread can go on. An instance only works for the
 * method whose cast matches the object given to the constructor; any other method throws
 * ClassCastException.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.Display;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import concurrency.TaskUtils;
import effects.BitmapListener;
import app.collage.editor.ArtDialogFragment;
import collage.picker.PatternListAdapter;
import tasks.FailureListener;

public final class BitmapResultListener implements PatternListAdapter.PatternCallback, BitmapListener, FailureListener,
        com.applovin.exoplayer2.m.m_2.b_2.a_2, com.applovin.impl.sdk.d.e_2.a_2, com.google.android.gms.tasks.Continuation {
    /**
     * Kept as Object so one class can back many callbacks; its runtime type decides which methods
     * may be called.
     */
    public final Object holder;

    public BitmapResultListener(Object holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapDecoded(Bitmap bitmap) {
        // The caller reads the result from index 0 afterwards, so the array needs at least one
        // slot.
        Bitmap[] output = (Bitmap[]) this.holder;
        output[0] = bitmap;
    }

    @Override
    public Object getUpdatedValue(Object input) {
        return com.applovin.impl.sdk.d.g_2.b((Long) this.holder, (Long) input);
    }

    @Override
    public void onDefaultDisplayChanged(Display display) {
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) this.holder, display);
    }

    @Override
    public void onFailure(Exception exception) {
        ArtDialogFragment fragment = (ArtDialogFragment) this.holder;
        Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        // Loading is turned off before the dialog is dismissed, so the indicator does not stay on.
        fragment.setLoading(false);
        fragment.dismissSafely();
    }

    @Override
    public Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.holder;
        ExecutorService executorService = TaskUtils.EXECUTOR;
        // The continuation result is null; only the latch reaching zero matters to whoever waits
        // on it.
        countDownLatch.countDown();
        return null;
    }
}
