/*
 * Picks one of three actions by type, casting owner to the class that type expects, and any other
 * type does nothing. A type paired with an owner of another class throws ClassCastException when
 * run, so whoever builds it must keep the type and owner matched.
 */
package androidx.activity;

import android.widget.Toast;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.pelbevex.photo.collage.R;

import app.callbacks.EditorLoadCallback;
import app.collage.editor.FrameSizeListener;
import app.collage.editor.MagicFragment;
import app.callbacks.SegmentationCallback;
import app.collage.editor.DripFragment;

/**
 * The app's own merged runnable filed under this package: type picks the action for owner.
 */
public final class b_2 implements Runnable {
    public final Object owner;
    public final int type;

    public b_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 5:
                // Editor opened for retouching: the beauty menu (tab 0) is shown.
                ((EditorLoadCallback) owner).app.tabBar.setSelected(0);
                return;
            case 7:
                // The frame-art dialog's view is up: the frame's bounds are taken at the next
                // layout, and the person is cut out of the photo.
                MagicFragment magic = (MagicFragment) owner;
                magic.contentRootView.getViewTreeObserver().addOnGlobalLayoutListener(new FrameSizeListener(magic));
                // Segmentation starts at once on inputBitmap. The layout listener added above runs
                // on its own when the next layout finishes.
                magic.runSegmentation(magic.inputBitmap);
                return;
            case 6: {
                // Drip dialog after layout: the person is cut out of the photo for the image layer
                // (SegmentationCallback kind 3); a failure is reported and loading cleared.
                DripFragment fragment = (DripFragment) owner;
                // Loading is shown before the analyzer starts. Both failure paths below clear it,
                // and success goes to SegmentationCallback.
                fragment.setLoading(true);
                try {
                    MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(
                            new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create());
                    Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(fragment.sourceBitmap).create());
                    // The analyzer goes to SegmentationCallback together with the fragment and
                    // kind 3, so the callback has it once the result arrives.
                    task.addOnSuccessListener(new SegmentationCallback(fragment, 3, analyzer));
                    // On an async failure, the toast uses fragment.listener as its Context before
                    // clearing loading.
                    task.addOnFailureListener(e -> {
                        Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                        fragment.setLoading(false);
                    });
                } catch (Exception e) {
                    fragment.setLoading(false);
                }
                return;
            }
            default:
                return;
        }
    }
}
