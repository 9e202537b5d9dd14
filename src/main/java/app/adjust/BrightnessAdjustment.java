package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.callbacks.BaseCollageActivity;
import app.filters.BrightnessFilter;
import app.filters.Filter;

/**
 * Single-slider brightness. Curve 0's output drives the BrightnessFilter built with 1.
 */
public final class BrightnessAdjustment extends Adjustment {
    public final BrightnessFilter brightnessFilter;

    public BrightnessAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_brightness);
        this.brightnessFilter = new BrightnessFilter(1);
        this.labels = new ArrayList(Collections.singletonList(baseCollageActivity.getString(R.string.edit_brightness)));
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        Iterator it = this.curves.iterator();
        while (it.hasNext()) {
            ((ToneCurve) it.next()).resetToDefault();
        }
        float f = this.curves.get(0).output;
        BrightnessFilter brightnessFilter = this.brightnessFilter;
        brightnessFilter.brightness = f;
        brightnessFilter.setFloat(f, brightnessFilter.brightnessLocation);
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        // Mapping records input and output on the curve, so the slider position survives reopening
        // the editor.
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        BrightnessFilter brightnessFilter = this.brightnessFilter;
        brightnessFilter.brightness = output;
        brightnessFilter.setFloat(output, brightnessFilter.brightnessLocation);
    }

    @Override
    public final Filter getFilter() {
        return this.brightnessFilter;
    }
}
