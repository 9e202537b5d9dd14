package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.callbacks.BaseCollageActivity;
import app.filters.Filter;
import app.filters.LevelFilter;

/**
 * Single-slider contrast. Curve 0 drives the level of a LevelFilter built with 0, where saturation
 * uses 1.
 */
public final class ContrastAdjustment extends Adjustment {
    public final LevelFilter contrastFilter;

    public ContrastAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getResources().getString(R.string.edit_contrast);
        this.contrastFilter = new LevelFilter(0);
        this.labels = new ArrayList(Collections.singletonList(baseCollageActivity.getResources().getString(R.string.edit_contrast)));
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        Iterator it = this.curves.iterator();
        while (it.hasNext()) {
            ((ToneCurve) it.next()).resetToDefault();
        }
        float f = this.curves.get(0).output;
        LevelFilter levelFilter = this.contrastFilter;
        levelFilter.level = f;
        levelFilter.setFloat(f, levelFilter.levelLocation);
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        // mapValue also stores this input and output on the curve, and they become the defaults
        // next time the editor opens.
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        LevelFilter levelFilter = this.contrastFilter;
        levelFilter.level = output;
        levelFilter.setFloat(output, levelFilter.levelLocation);
    }

    @Override
    public final Filter getFilter() {
        return this.contrastFilter;
    }
}
