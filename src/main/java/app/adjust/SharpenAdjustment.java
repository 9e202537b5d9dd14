/*
 * Keeps a sharpen filter in step with its tone curves. applyDefaults restores every curve and
 * writes curve 0's output as the sharpness, while applyValue maps a slider value through the
 * chosen curve and writes the result.
 */
package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.BaseCollageActivity;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/**
 * Single-slider sharpen. Curve 0's output drives the sharpness of a GPUImageSharpenFilter.
 */
public final class SharpenAdjustment extends Adjustment {
    public final GPUImageSharpenFilter sharpenFilter;

    public SharpenAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_sharpen);
        this.sharpenFilter = new GPUImageSharpenFilter();
        this.labels = new ArrayList(Collections.singletonList(baseCollageActivity.getString(R.string.edit_sharpen)));
        // Kept by reference, so the caller's curves are the ones this class changes.
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        for (ToneCurve toneCurve : this.curves) {
            // Inline equivalent of ToneCurve.resetToDefault.
            toneCurve.output = toneCurve.defaultOutput;
            toneCurve.input = toneCurve.defaultInput;
        }
        float f = this.curves.get(0).output;
        // Needs at least one curve; an empty list throws at get(0).
        this.sharpenFilter.setSharpness(f);
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        this.sharpenFilter.setSharpness(output);
    }

    @Override
    public final GPUImageFilter getFilter() {
        return this.sharpenFilter;
    }
}
