/*
 * Drives an emboss filter's intensity from tone curves. applyDefaults resets every curve and
 * writes curve 0's output, while applyValue maps a slider value through the chosen curve and
 * writes the result as intensity.
 */
package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.callbacks.BaseCollageActivity;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class EmbossAdjustment extends Adjustment {
    public final GPUImageEmbossFilter embossFilter;

    public EmbossAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_emboss);
        this.embossFilter = new GPUImageEmbossFilter();
        // One label gives one slider row in AdjustFragment.
        this.labels = new ArrayList(Collections.singletonList(baseCollageActivity.getString(R.string.edit_emboss)));
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        Iterator it = this.curves.iterator();
        while (it.hasNext()) {
            ((ToneCurve) it.next()).resetToDefault();
        }
        // Requires at least one curve; with an empty list get(0) throws.
        this.embossFilter.setIntensity(this.curves.get(0).output);
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        // The mapped output goes straight to the filter, so a value that mapValue snapped to an
        // end is applied exactly.
        this.embossFilter.setIntensity(this.curves.get(curveIndex).mapValue(progressValue));
    }

    @Override
    public final GPUImageFilter getFilter() {
        return this.embossFilter;
    }
}
