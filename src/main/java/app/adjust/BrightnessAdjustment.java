/*
 * Keeps a brightness filter in step with its tone curves. applyDefaults restores every curve and
 * writes curve 0's output, while applyValue maps a slider value through the given curve and writes
 * the result.
 */
package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.callbacks.BaseCollageActivity;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Single-slider brightness. Curve 0's output drives the GPUImageBrightnessFilter.
 */
public final class BrightnessAdjustment extends Adjustment {
    public final GPUImageBrightnessFilter brightnessFilter;

    public BrightnessAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_brightness);
        this.brightnessFilter = new GPUImageBrightnessFilter();
        // One label, so AdjustFragment builds a single slider row for this adjustment.
        this.labels = new ArrayList(Collections.singletonList(baseCollageActivity.getString(R.string.edit_brightness)));
        // Stored as given, not copied, so curve changes made here are seen by every holder of the
        // same list.
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        Iterator it = this.curves.iterator();
        while (it.hasNext()) {
            ((ToneCurve) it.next()).resetToDefault();
        }
        // Needs at least one curve; an empty list throws at get(0).
        float f = this.curves.get(0).output;
        this.brightnessFilter.setBrightness(f);
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        // Any index is accepted, and every curve writes the same brightness value, so the last
        // curve moved wins.
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        this.brightnessFilter.setBrightness(output);
    }

    @Override
    public final GPUImageFilter getFilter() {
        return this.brightnessFilter;
    }
}
