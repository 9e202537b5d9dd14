/*
 * Runs, for the template screen, the same foreground check the collage screen uses. The segmented
 * foreground reaches callback only when more than 10000 of its pixels are non-zero, and every
 * other outcome shows a not-detected toast. Every branch then dismisses the loading dialog, and
 * afterwards the analyzer, when present, is stopped.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.TemplateActivity;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

import app.bitmap.BitmapConverter;
import callbacks.BitmapResultCallback;
import app.segmentation.SegmentationResultListener;

public final class TemplateSegmentationListener
        implements SegmentationResultListener {

    /**
     * Called with the foreground bitmap only on success; failures produce a toast and never reach
     * it.
     */
    public final BitmapResultCallback callback;
    public final TemplateActivity activity;
    public final boolean convertToArgb;
    public final MLImageSegmentationAnalyzer analyzer;

    public TemplateSegmentationListener(
            final TemplateActivity activity,
            final TemplateActivity.SegmentHelper.Callback callback,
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
        final int state = TemplateActivity.currentState;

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

                // The array holds every pixel row by row, with a stride equal to the width, so the
                // rows pack without gaps.
                var pixelArray = new int[valueSegmentation.getWidth() * valueSegmentation.getHeight()];
                valueSegmentation.getPixels(
                        pixelArray, 0, valueSegmentation.getWidth(), 0, 0, valueSegmentation.getWidth(), valueSegmentation.getHeight()
                );
                int pixelCount = 0;
                // Zero, a fully transparent black pixel, is the only value skipped; any other
                // colour, even a partly transparent one, is counted.
                for (int i = 0; i < pixelArray.length; i++) {
                    int color = pixelArray[i];
                    if (color != 0) {

                        pixelCount++;
                    }
                }
                // For example, a 100 by 100 foreground has exactly 10000 pixels, so even a fully
                // opaque one fails this strict check.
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
            activity.dismissLoadingDialog();
        } else {

            // For a null segmentation, the dialog is dismissed first and then the toast appears.
            activity.dismissLoadingDialog();
            Toast.makeText(
                    activity,
                    R.string.txt_not_detect_human,
                    Toast.LENGTH_SHORT
            ).show();
        }

        // The analyzer may be null. Failures from stop are swallowed, so an IOException never
        // leaves this method.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
            }
        }
    }
}
