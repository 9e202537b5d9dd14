/*
 * Handles a successful image segmentation for the photo editor. It takes the foreground cutout,
 * optionally converts it with BitmapConverter, and passes it to resultCallback only when it holds
 * enough non-zero pixels. Every other outcome shows the not-detected toast. dismissLoadingDialog
 * is reached on every path, and the analyzer, when one is given, is stopped at the end of each
 * call.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

import callbacks.BitmapResultCallback;
import app.segmentation.SegmentationResultListener;
import app.bitmap.BitmapConverter;

public final class SegmentationSuccessListener implements SegmentationResultListener {
    private final PhotoEditorActivityApp activity;
    private final boolean removeBackground;
    private final BitmapResultCallback resultCallback;
    private final MLImageSegmentationAnalyzer analyzer;

    public SegmentationSuccessListener(PhotoEditorActivityApp activity, boolean removeBackground, BitmapResultCallback resultCallback, MLImageSegmentationAnalyzer analyzer) {
        this.activity = activity;
        this.removeBackground = removeBackground;
        this.resultCallback = resultCallback;
        this.analyzer = analyzer;
    }

    @Override
    public void onSuccess(Object result) {
        MLImageSegmentation seg = (MLImageSegmentation) result;
        PhotoEditorActivityApp activity = this.activity;
        if (seg == null) {
            activity.dismissLoadingDialog();
            Toast.makeText(activity, R.string.txt_not_detect_human, 0).show();
        } else {
            Bitmap foreground;
            // With removeBackground set, the foreground goes through BitmapConverter.convert
            // before the checks; otherwise it is used as returned.
            if (removeBackground) {
                foreground = BitmapConverter.convert(seg.getForeground());
            } else {
                foreground = seg.getForeground();
            }
            if (foreground == null) {
                activity.showLoadingDialog();
                Toast.makeText(activity, R.string.txt_not_detect_human, 0).show();
            } else {
                int count = 0;
                int w = foreground.getWidth();
                int h = foreground.getHeight();
                // Reads every pixel into one array of width times height ints; for example, a 1000
                // by 800 image gives 800000 entries.
                int[] pixels = new int[h * w];
                foreground.getPixels(pixels, 0, foreground.getWidth(), 0, 0, foreground.getWidth(), foreground.getHeight());
                // A pixel counts when its ARGB int is non-zero, so only pixels with all channels
                // zero, fully transparent black, are skipped.
                for (int pixel : pixels) {
                    if (pixel != 0) {
                        count++;
                    }
                }
                // only accept a cutout with enough non-transparent pixels
                if (count > 10000) {
                    // The threshold is strict: 10000 counted pixels are rejected and 10001 are
                    // accepted.
                    resultCallback.onResult(foreground);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.txt_not_detect_human), 0).show();
                }
            }
            activity.dismissLoadingDialog();
        }
        MLImageSegmentationAnalyzer analyzer2 = this.analyzer;
        // An IOException from stopping the analyzer is ignored, so cleanup cannot disturb the
        // result handling above.
        if (analyzer2 != null) {
            try {
                analyzer2.stop();
            } catch (IOException e2) {}
        }
    }
}
