/*
 * Shows the fragment's photo, turns loading on and starts an asynchronous segmentation of that
 * same bitmap. Success goes to MaskBitmapCallback, and only the failure listener here turns
 * loading off again.
 */
package fragments;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import app.collage.editor.MaskBitmapCallback;

/**
 * Posted by the sky screen once laid out: the photo goes under the layers and the sky labels are
 * detected; MaskBitmapCallback cuts them out of the photo, a failure says no sky was found.
 */
public final class SkyDetectRunnable implements Runnable {
    public final SegmentFragment fragment;

    public SkyDetectRunnable(SegmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.ivObject.setImageBitmap(fragment.bitmap);
        fragment.setLoading(true);
        MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(
                new MLImageSegmentationSetting.Factory().setAnalyzerType(1).create());
        Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(fragment.bitmap).create());
        // Both listeners are attached after the analysis has started; the success callback
        // receives the fragment, the analysed bitmap and the analyzer itself.
        task.addOnSuccessListener(new MaskBitmapCallback(fragment, fragment.bitmap, analyzer));
        task.addOnFailureListener(error -> {
            fragment.setLoading(false);
            fragment.showNotDetected();
        });
    }
}
