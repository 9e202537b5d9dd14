/*
 * Bundles two untyped objects and a kind code into one callback that serves four unrelated
 * interfaces. Each interface method casts first and second to the types it needs, so a caller must
 * build it with objects that match the method that will actually run, or the cast throws
 * ClassCastException. On the segmentation failure path, it tells the user no person was found,
 * clears the drip fragment's loading state and stops the analyzer.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.applovin.exoplayer2.an;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

import com.huawei.hmf.tasks.OnFailureListener;
import gc.Event;
import gc.EventSource;
import r7.BatchTask;
import t7.SyncGuard;

public final class SegmentationFallbackCallback implements OnFailureListener, com.applovin.exoplayer2.l.p.a_2, SyncGuard.Section, EventSource.Listener {
    public final int kind;
    public final Object first;
    public final Object second;

    public SegmentationFallbackCallback(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Event event) {
        // Forwards the same event to both listeners, first before second.
        EventSource.Listener firstListener = (EventSource.Listener) this.first;
        EventSource.Listener secondListener = (EventSource.Listener) this.second;
        firstListener.accept(event);
        secondListener.accept(event);
    }

    @Override
    public final Object process() {
        // Has the batch task's storage mark the iterable as processed; the result is always null.
        BatchTask task = (BatchTask) this.first;
        Iterable iterable = (Iterable) this.second;
        task.storage.markProcessed(iterable);
        return null;
    }

    @Override
    public final void invoke(Object listener) {
        // Only kind 1 takes the first branch; any other value, including 0, falls to the default.
        switch (this.kind) {
            case 1:
                com.applovin.exoplayer2.a.a_2.v((com.applovin.exoplayer2.a.b_2.a_2) this.first, (an.a_2) this.second,
                        (com.applovin.exoplayer2.a.b_2) listener);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.w((com.applovin.exoplayer2.a.b_2.a_2) this.first,
                        (com.applovin.exoplayer2.m.o_2) this.second, (com.applovin.exoplayer2.a.b_2) listener);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        Object fragmentObject = this.first;
        Object analyzerObject = this.second;
        DripFragment dripFragment = (DripFragment) fragmentObject;
        MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) analyzerObject;
        Bitmap bitmap = DripFragment.erasedBitmap;

        Toast.makeText(dripFragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        dripFragment.setLoading(false);

        // A null analyzer is skipped. An IOException from stopping it is swallowed, so the toast
        // and loading reset above still stand.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException ignored) {
            }
        }
    }
}
