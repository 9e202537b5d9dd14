package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.BaseCollageActivity;
import app.filters.Filter;
import app.filters.SharpenFilter;

/**
 * Single-slider sharpen. Curve 0's output drives the sharpness of a SharpenFilter built with 0.
 */
public final class SharpenAdjustment extends Adjustment {
    public final SharpenFilter sharpenFilter;

    public SharpenAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_sharpen);
        this.sharpenFilter = new SharpenFilter(0);
        this.labels = new ArrayList(Collections.singletonList(baseCollageActivity.getString(R.string.edit_sharpen)));
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        // Does the same as ToneCurve.resetToDefault, written out inline.
        for (ToneCurve toneCurve : this.curves) {
            toneCurve.output = toneCurve.defaultOutput;
            toneCurve.input = toneCurve.defaultInput;
        }
        // Only curve 0 is applied. The sharpness field and the float at sharpnessLocation are set
        // together.
        float f = this.curves.get(0).output;
        SharpenFilter sharpenFilter = this.sharpenFilter;
        sharpenFilter.sharpness = f;
        sharpenFilter.setFloat(f, sharpenFilter.sharpnessLocation);
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        // curveIndex must exist in curves. Mapping also records the slider position on the curve.
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        SharpenFilter sharpenFilter = this.sharpenFilter;
        sharpenFilter.sharpness = output;
        sharpenFilter.setFloat(output, sharpenFilter.sharpnessLocation);
    }

    @Override
    public final Filter getFilter() {
        return this.sharpenFilter;
    }
}
