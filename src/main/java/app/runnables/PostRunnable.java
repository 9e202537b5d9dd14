package app.runnables;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import ads.nativead.NativeAdManager;
import app.collage.editor.MaskBitmapCallback;
import fragments.SegmentFragment;

/**
 * Posted on the UI thread of each resumed activity: the native ad manager, now pointed at that
 * activity, preloads its ad if it has none. Kind 2 is posted by the sky screen once laid out.
 */
public final class PostRunnable implements Runnable {
    public final boolean force;
    public final int kind;
    public final Object owner;

    public PostRunnable(boolean force, int kind) {
        this.force = force;
        this.kind = kind;
        this.owner = null;
    }

    public PostRunnable(Object owner, int kind) {
        this.force = false;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // Sky: the photo goes under the layers, and the sky labels are detected;
            // MaskBitmapCallback cuts them out of the photo, a failure says no sky was found.
            SegmentFragment fragment = (SegmentFragment) owner;
            fragment.ivObject.setImageBitmap(fragment.bitmap);
            fragment.setLoading(true);
            MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(
                    new MLImageSegmentationSetting.Factory().setAnalyzerType(1).create());
            Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(fragment.bitmap).create());
            task.addOnSuccessListener(new MaskBitmapCallback(fragment, fragment.bitmap, analyzer));
            task.addOnFailureListener(error -> {
                fragment.setLoading(false);
                fragment.showNotDetected();
            });
            return;
        }
        NativeAdManager.tryLoadAd();
    }
}
