package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.BaseCollageActivity;
import app.filters.Filter;
import app.filters.LevelFilter;

/**
 * Single-slider saturation. It uses the same LevelFilter class as contrast, constructed with 1
 * instead of 0.
 */
public final class SaturationAdjustment extends Adjustment {
    public final LevelFilter saturationFilter;

    public SaturationAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_saturation);
        this.saturationFilter = new LevelFilter(1);
        this.labels = new ArrayList(Collections.singletonList(baseCollageActivity.getString(R.string.edit_saturation)));
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        // Does the same as ToneCurve.resetToDefault, written out inline.
        for (ToneCurve toneCurve : this.curves) {
            toneCurve.output = toneCurve.defaultOutput;
            toneCurve.input = toneCurve.defaultInput;
        }
        // Only curve 0 is applied. The level field and the float at levelLocation are set
        // together.
        float f = this.curves.get(0).output;
        LevelFilter levelFilter = this.saturationFilter;
        levelFilter.level = f;
        levelFilter.setFloat(f, levelFilter.levelLocation);
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        // curveIndex must exist in curves. Mapping also records the slider position on the curve.
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        LevelFilter levelFilter = this.saturationFilter;
        levelFilter.level = output;
        levelFilter.setFloat(output, levelFilter.levelLocation);
    }

    @Override
    public final Filter getFilter() {
        return this.saturationFilter;
    }
}
