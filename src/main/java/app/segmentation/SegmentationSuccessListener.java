/*
 * Handles a finished segmentation for an OverlayEditFragment by counting the non-zero pixels of
 * the returned foreground. Past the threshold, that foreground becomes the fragment's preview and
 * the people layer of its filterPhotoView, and the view switches to the background tab. The
 * fragment and analyzer are fixed at construction and used on each onSuccess call.
 */
package app.segmentation;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.pelbevex.photo.collage.R;

import java.io.IOException;

import app.collage.editor.OverlayEditFragment;

/**
 * Overlay editor's body detection result: a person cut-out of more than 10000 visible pixels is
 * kept and the overlay is limited to the background; otherwise the user is told no person was
 * found. Loading is hidden and the analyzer stopped on every path.
 */
public final class SegmentationSuccessListener implements SegmentationResultListener {
    public final OverlayEditFragment fragment;
    public final MLImageSegmentationAnalyzer analyzer;

    public SegmentationSuccessListener(OverlayEditFragment fragment, MLImageSegmentationAnalyzer analyzer) {
        this.fragment = fragment;
        this.analyzer = analyzer;
    }

    @Override
    public void onSuccess(Object result) {
        MLImageSegmentation segmentation = (MLImageSegmentation) result;
        // A null result or a missing foreground leaves the count at 0, so that case falls to the
        // not-detected toast.
        Bitmap foreground = segmentation == null ? null : segmentation.getForeground();
        int visible = 0;
        if (foreground != null) {
            int[] pixels = new int[foreground.getWidth() * foreground.getHeight()];
            foreground.getPixels(pixels, 0, foreground.getWidth(), 0, 0, foreground.getWidth(), foreground.getHeight());
            for (int pixel : pixels) {
                // Any non-zero ARGB value counts, so only fully transparent black pixels are
                // treated as empty.
                if (pixel != 0) {
                    visible++;
                }
            }
        }
        // The count is absolute, not a share: a 200 by 200 foreground passes only with more than a
        // quarter of its 40000 pixels set.
        if (visible > 10000) {
            fragment.previewBitmap = foreground;
            fragment.imageDetectBody.setBackgroundResource(R.drawable.background_selected);
            fragment.filterPhotoView.setBitmapOriginPeople(foreground);
            fragment.filterPhotoView.setTab("TAB_FILTER_BACKGROUND");
        } else {
            // The toast uses fragment.listener as its Context.
            Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        }
        fragment.showLoading(false);
        try {
            // An IOException from stop is dropped, so onSuccess returns normally after the loading
            // view is hidden.
            analyzer.stop();
        } catch (IOException ignored) {
        }
    }
}
