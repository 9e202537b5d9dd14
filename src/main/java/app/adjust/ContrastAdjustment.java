/*
 * Keeps a contrast filter in step with its tone curves. applyDefaults resets every curve and
 * writes curve 0's output, and applyValue maps a slider value through the named curve before
 * writing it.
 */
package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.callbacks.BaseCollageActivity;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/**
 * Single-slider contrast. Curve 0 drives the contrast of a GPUImageContrastFilter.
 */
public final class ContrastAdjustment extends Adjustment {
    public final GPUImageContrastFilter contrastFilter;

    public ContrastAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getResources().getString(R.string.edit_contrast);
        this.contrastFilter = new GPUImageContrastFilter();
        // A single label means AdjustFragment builds one slider row for this adjustment.
        this.labels = new ArrayList(Collections.singletonList(baseCollageActivity.getResources().getString(R.string.edit_contrast)));
        // The list is kept as passed in, so its curves are shared with the caller.
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        Iterator it = this.curves.iterator();
        while (it.hasNext()) {
            ((ToneCurve) it.next()).resetToDefault();
        }
        // After the reset, output equals defaultOutput, which AdjustFragment last set to the value
        // shown when the panel opened.
        float f = this.curves.get(0).output;
        this.contrastFilter.setContrast(f);
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        // mapValue also stores the raw slider value as the curve's input, which the panel uses to
        // place the bar next time it opens.
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        this.contrastFilter.setContrast(output);
    }

    @Override
    public final GPUImageFilter getFilter() {
        return this.contrastFilter;
    }
}
