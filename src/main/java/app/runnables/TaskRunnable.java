/*
 * Runs one of several actions chosen by an int code fixed at construction, with two untyped
 * arguments. Branches cancel a future based on a task's state, open a segment editing dialog for a
 * bitmap, forward to static helpers, or complete a TaskCompletionSource. Code 3 has no branch of
 * its own, so it reaches the default branch like any unlisted code.
 */
package app.runnables;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import app.callbacks.EditorBitmapCallback;
import app.callbacks.EditorLoadCallback;
import fragments.SegmentFragment;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.applovin.impl.sdk.ad_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.google.android.gms.tasks.TaskCompletionSource;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object arg1;
    public final Object arg2;

    /**
     * The parameters come in the order arg1, type, arg2.
     */
    public TaskRunnable(Object arg1, int type, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                Runnable command = (Runnable) this.arg1;
                Intrinsics.checkNotNullParameter(command, "$command");
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 1:
                i2.f0_2 task = (i2.f0_2) this.arg1;
                Future future = (bb.a_2) this.arg2;
                // The future is cancelled, with interruption allowed, only when task.v.a is an
                // s2.a_2.b_2; otherwise nothing is done.
                if (task.v.a instanceof s2.a_2.b_2) {
                    future.cancel(true);
                    return;
                }
                return;
            case 2:
                EditorLoadCallback editorLoadCallback = (EditorLoadCallback) this.arg1;
                Bitmap bitmap = (Bitmap) this.arg2;
                PhotoEditorActivityApp activity = editorLoadCallback.app;
                // Tab 2 is selected before the segment fragment is shown.
                activity.tabBar.setSelected(2);
                EditorBitmapCallback bitmapCallback = activity.detectFailureListener;
                SegmentFragment skyFragment = new SegmentFragment();
                // The fragment gets the bitmap and the activity's detectFailureListener as its
                // image callback before showSafely attaches it.
                skyFragment.bitmap = bitmap;
                skyFragment.imageCallback = bitmapCallback;
                skyFragment.showSafely(activity.getSupportFragmentManager(), SegmentFragment.class.getName());
                return;
            case 4:
                com.applovin.exoplayer2.m.n_2.a_2.g(((com.applovin.exoplayer2.m.n_2.a_2) this.arg1), ((com.applovin.exoplayer2.c.e_2) this.arg2));
                return;
            case 5:
                com.applovin.impl.adview.activity.b.e_2.o(((com.applovin.impl.adview.activity.b.e_2) this.arg1), ((String) this.arg2));
                return;
            case 6:
                com.applovin.impl.adview.l_2.b(((com.applovin.impl.adview.l_2) this.arg1), ((ComponentName) this.arg2));
                return;
            case 7:
                ad_2.b(((ad_2) this.arg1), ((WeakReference) this.arg2));
                return;
            case 8:
                // Unlike the other branches, arg2 holds the Uri and arg1 the ImageView.
                ImageViewUtils.h(((Uri) this.arg2), ((ImageView) this.arg1));
                return;
            default:
                mc.o_2 resultSource = (mc.o_2) this.arg1;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.arg2;
                resultSource.getClass();
                try {
                    // The result of a() completes the task; if a() throws an Exception, the task
                    // fails with that exception instead.
                    taskCompletionSource.setResult(resultSource.a());
                    return;
                } catch (Exception e2) {
                    taskCompletionSource.setException(e2);
                    return;
                }
        }
    }
}
