/*
 * Drives highlights and shadows from two tone curves: curve 0 maps to setHighlights and curve 1 to
 * setShadows. applyDefaults resets each curve in turn and writes its output to the matching
 * setter. applyValue maps a slider value through one curve and updates only that setter.
 */
package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.BaseCollageActivity;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

public final class HighlightShadowAdjustment extends Adjustment {
    public final GPUImageHighlightShadowFilter highlightShadowFilter;

    public HighlightShadowAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_highlight);
        this.highlightShadowFilter = new GPUImageHighlightShadowFilter();
        // Label order fixes the row order in AdjustFragment, so row 0 is highlights and row 1 is
        // shadows, matching the curve indexes below.
        this.labels = new ArrayList(Arrays.asList(baseCollageActivity.getString(R.string.edit_highlight), baseCollageActivity.getString(R.string.text_shadow)));
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        for (int i = 0; i < this.curves.size(); i++) {
            this.curves.get(i).resetToDefault();
            // Read after the reset, so f is the curve's default output.
            float f = this.curves.get(i).output;
            GPUImageHighlightShadowFilter highlightShadowFilter = this.highlightShadowFilter;
            // Indexes beyond 1 are still reset but change nothing on the filter.
            if (i != 0) {
                if (i == 1) {
                    highlightShadowFilter.setShadows(f);
                }
            } else {
                highlightShadowFilter.setHighlights(f);
            }
        }
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        GPUImageHighlightShadowFilter highlightShadowFilter = this.highlightShadowFilter;
        // For an index other than 0 or 1, the curve still records the new input and output, but
        // the filter is left unchanged.
        if (curveIndex != 0) {
            if (curveIndex == 1) {
                highlightShadowFilter.setShadows(output);
                return;
            }
            return;
        }
        highlightShadowFilter.setHighlights(output);
    }

    @Override
    public final GPUImageFilter getFilter() {
        return this.highlightShadowFilter;
    }
}
