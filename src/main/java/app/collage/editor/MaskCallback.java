/*
 * Handles a segmentation result for a HairFragment. A non-null result has its mask stored in
 * maskData and applied to the bitmap. A null result shows the not-detected toast. Either way,
 * loading is then hidden and the analyzer stopped.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

import app.segmentation.SegmentationResultListener;

/**
 * The three fields serve two roles. onSuccess casts them to HairFragment, Bitmap and analyzer,
 * while invoke passes them with state to a static call under other casts. An instance works only
 * for the role its arguments match.
 */
public final class MaskCallback implements SegmentationResultListener, com.applovin.exoplayer2.l.p.a_2 {

    public final Object holder;
    public final Object bitmap;
    public final Object analyzer;
    
    @Override
    public final void invoke(Object state) {
        com.applovin.exoplayer2.a.a_2.l((com.applovin.exoplayer2.a.b_2.a_2) holder,
                (com.applovin.exoplayer2.v_2) bitmap, (com.applovin.exoplayer2.c.h_2) analyzer,
                (com.applovin.exoplayer2.a.b_2) state);
    }

    @Override
    public final void onSuccess(Object result) {
        HairFragment fragment = (HairFragment) holder;
        Bitmap bmp = (Bitmap) bitmap;
        MLImageSegmentationAnalyzer segmentationAnalyzer = (MLImageSegmentationAnalyzer) analyzer;
        MLImageSegmentation segmentationResult = (MLImageSegmentation) result;
        
        if (segmentationResult != null) {
            // maskData is assigned before applyMask, and the stored array itself is passed, so
            // both refer to the same bytes.
            fragment.maskData = segmentationResult.getMasks();
            fragment.applyMask(fragment.maskData, bmp);
        } else {
            Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        }
        
        // Loading is hidden on both paths before the analyzer is stopped. A null analyzer skips
        // the stop, and its IOException is ignored.
        fragment.showLoading(false);
        
        if (segmentationAnalyzer != null) {
            try {
                segmentationAnalyzer.stop();
            } catch (IOException ignored) {
            }
        }
    }

    public MaskCallback(Object holder, Object bitmap, Object analyzer) {
        this.holder = holder;
        this.bitmap = bitmap;
        this.analyzer = analyzer;
    }
}
