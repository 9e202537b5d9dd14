/*
 * Checks a segmentation result for the collage screen and passes the foreground bitmap on only
 * when it holds enough visible pixels. A null result, a null converted foreground or too few
 * non-zero pixels each end in a not-detected toast instead of the callback. Whatever the outcome,
 * the analyzer, if there is one, is stopped at the end.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CollageActivity;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

import app.bitmap.BitmapConverter;
import callbacks.BitmapResultCallback;
import app.segmentation.SegmentationResultListener;

public final class CollageSegmentationListener
        implements SegmentationResultListener {

    /**
     * Receives the foreground once it passes the pixel check; it is not called on any failure
     * path.
     */
    public final BitmapResultCallback callback;
    public final CollageActivity activity;
    public final boolean convertToArgb;
    public final MLImageSegmentationAnalyzer analyzer;

    public CollageSegmentationListener(
            final CollageActivity activity,
            final CollageActivity.SegmentHelper.Callback callback,
            final MLImageSegmentationAnalyzer analyzer
    ) {

        this.activity = activity;
        this.convertToArgb = true;
        this.callback = callback;
        this.analyzer = analyzer;
    }

    @Override
    public void onSuccess(Object result) {

        final var segmentation = (MLImageSegmentation) result;
        final int state = CollageActivity.currentState;

        if (segmentation != null) {

            Bitmap valueSegmentation;

            if (convertToArgb) {
                valueSegmentation = BitmapConverter.convert(
                        segmentation.getForeground());
            } else {

                valueSegmentation = segmentation.getForeground();
            }

            if (valueSegmentation == null) {
                activity.showLoadingDialog();
                Toast.makeText(
                        activity,
                        R.string.txt_not_detect_human,
                        Toast.LENGTH_SHORT
                ).show();

            } else {

                var pixelArray = new int[valueSegmentation.getWidth() * valueSegmentation.getHeight()];
                valueSegmentation.getPixels(
                        pixelArray, 0, valueSegmentation.getWidth(), 0, 0, valueSegmentation.getWidth(), valueSegmentation.getHeight()
                );
                int pixelCount = 0;
                // A pixel counts when its packed ARGB value is non-zero, so only fully transparent
                // black pixels are skipped.
                for (int i = 0; i < pixelArray.length; i++) {
                    int color = pixelArray[i];
                    if (color != 0) {

                        pixelCount++;
                    }
                }
                // More than 10000 such pixels are required. A 200 by 200 foreground has 40000
                // pixels, so over a quarter of it must be non-zero.
                if (pixelCount > 10000) {
                    callback.onBitmapReady(valueSegmentation);
                } else {
                    Toast.makeText(
                            activity,
                            activity.getString(R.string.txt_not_detect_human),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
            // This runs after both the callback and the toast, so the loading dialog closes only
            // once the result has been handled.
            activity.dismissLoadingDialog();
        } else {

            activity.dismissLoadingDialog();
            Toast.makeText(
                    activity,
                    R.string.txt_not_detect_human,
                    Toast.LENGTH_SHORT
            ).show();
        }

        // An IOException from stop is ignored, so it cannot escape onSuccess.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
            }
        }
    }
}
