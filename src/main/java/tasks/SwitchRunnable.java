/*
 * Runs once the wings dialog's views are laid out. It shows the source photo at once and marks the
 * dialog as loading. It then starts HMS image segmentation on the same bitmap. The result goes to
 * a ForwardingCallback, which also gets the analyzer. Both failure paths turn loading off, but the
 * success path here does not.
 */
package tasks;

import android.widget.Toast;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.pelbevex.photo.collage.R;

import app.collage.editor.ForwardingCallback;
import app.collage.editor.WingsFragment;

/**
 * What the wings dialog does once its views are laid out (kind 3): the photo goes behind, and the
 * person is cut out of it for the layer between the wings (ForwardingCallback kind 1).
 */
public final class SwitchRunnable implements Runnable {
    public final WingsFragment fragment;
    public final int kind;

    public SwitchRunnable(WingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 3 does nothing.
        if (kind != 3) return;
        // The background is set before segmentation starts, so the photo shows while the analysis
        // runs.
        fragment.backgroundView.setImageBitmap(fragment.sourceBitmap);
        fragment.setLoading(true);
        try {
            MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(
                    new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create());
            Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(fragment.sourceBitmap).create());
            // The analyzer is handed to the success callback along with the fragment.
            task.addOnSuccessListener(new ForwardingCallback(fragment, 1, analyzer));
            // An asynchronous failure tells the user that no person was found and clears the
            // loading state.
            task.addOnFailureListener(e -> {
                Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                fragment.setLoading(false);
            });
        } catch (Exception e) {
            // A failure while building the analyzer or the frame clears loading, but shows no
            // message.
            fragment.setLoading(false);
        }
    }
}
