/*
 * Keeps a saturation filter in step with its tone curves. applyDefaults restores every curve and
 * writes curve 0's output, while applyValue maps a slider value through the selected curve and
 * writes the result.
 */
package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.BaseCollageActivity;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Single-slider saturation. Curve 0 drives the saturation of a GPUImageSaturationFilter.
 */
public final class SaturationAdjustment extends Adjustment {
    public final GPUImageSaturationFilter saturationFilter;

    public SaturationAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_saturation);
        this.saturationFilter = new GPUImageSaturationFilter();
        this.labels = new ArrayList(Collections.singletonList(baseCollageActivity.getString(R.string.edit_saturation)));
        // Stored without copying, so the caller's curve objects are the ones mutated.
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        for (ToneCurve toneCurve : this.curves) {
            // Same two assignments as ToneCurve.resetToDefault, written out inline.
            toneCurve.output = toneCurve.defaultOutput;
            toneCurve.input = toneCurve.defaultInput;
        }
        // Requires a non-empty curve list; get(0) throws otherwise.
        float f = this.curves.get(0).output;
        this.saturationFilter.setSaturation(f);
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        // Any curve index writes the single saturation value, so the last curve moved decides it.
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        this.saturationFilter.setSaturation(output);
    }

    @Override
    public final GPUImageFilter getFilter() {
        return this.saturationFilter;
    }
}
