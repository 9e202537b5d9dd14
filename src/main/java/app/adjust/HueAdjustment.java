/*
 * Keeps a hue filter in step with its tone curves. applyDefaults resets them all and writes curve
 * 0's output as the hue, and applyValue maps a slider value through the chosen curve and writes
 * that as the hue.
 */
package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.callbacks.BaseCollageActivity;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

public final class HueAdjustment extends Adjustment {
    public final GPUImageHueFilter hueFilter;

    public HueAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_hue);
        this.hueFilter = new GPUImageHueFilter();
        // One label, so the panel shows a single row.
        this.labels = new ArrayList(Collections.singletonList(baseCollageActivity.getString(R.string.edit_hue)));
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        Iterator it = this.curves.iterator();
        while (it.hasNext()) {
            ((ToneCurve) it.next()).resetToDefault();
        }
        // Needs at least one curve; get(0) throws on an empty list.
        this.hueFilter.setHue(this.curves.get(0).output);
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        // Each call also updates the curve's input and output fields via mapValue.
        this.hueFilter.setHue(this.curves.get(curveIndex).mapValue(progressValue));
    }

    @Override
    public final GPUImageFilter getFilter() {
        return this.hueFilter;
    }
}
