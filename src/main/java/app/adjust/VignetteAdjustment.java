/*
 * Drives a vignette filter whose start and end edges come from two tone curves, curve 0 for the
 * start and curve 1 for the end, with a fixed centre. The constructor pushes both curves'
 * mid-point values into the filter. applyDefaults restores and writes the default outputs, and
 * applyValue updates only the edge whose curve moved.
 */
package app.adjust;

import android.graphics.PointF;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.BaseCollageActivity;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public final class VignetteAdjustment extends Adjustment {
    public final GPUImageVignetteFilter vignetteFilter;

    public VignetteAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_vignette);
        this.vignetteFilter = new GPUImageVignetteFilter();
        // Row labels are start then end, matching curve indexes 0 and 1.
        this.labels = new ArrayList(Arrays.asList(baseCollageActivity.getString(R.string.start_position), baseCollageActivity.getString(R.string.end_position)));
        this.curves = arrayList;
        // 0.5, 0.5 is half-way along both axes of the filter's normalized coordinates.
        PointF pointF = new PointF(0.5f, 0.5f);
        this.vignetteFilter.setVignetteCenter(pointF);
        GPUImageVignetteFilter vignetteFilter = this.vignetteFilter;
        // mapValue is called with the curve's own midInput, so it also sets that curve's input to
        // 0 and its output to the mapped value; at least two curves are required here.
        float mapValue = this.curves.get(0).mapValue(this.curves.get(0).midInput);
        vignetteFilter.setVignetteStart(mapValue);
        GPUImageVignetteFilter vignetteFilter2 = this.vignetteFilter;
        float mapValue2 = this.curves.get(1).mapValue(this.curves.get(1).midInput);
        vignetteFilter2.setVignetteEnd(mapValue2);
    }

    @Override
    public final void applyDefaults() {
        for (int i = 0; i < this.curves.size(); i++) {
            this.curves.get(i).resetToDefault();
            // Read after the reset, so this is the default output for edge i.
            float f = this.curves.get(i).output;
            GPUImageVignetteFilter vignetteFilter = this.vignetteFilter;
            if (i != 0) {
                if (i == 1) {
                    vignetteFilter.setVignetteEnd(f);
                }
            } else {
                vignetteFilter.setVignetteStart(f);
            }
        }
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        GPUImageVignetteFilter vignetteFilter = this.vignetteFilter;
        // Indexes other than 0 and 1 map their curve but leave both vignette edges unchanged.
        if (curveIndex != 0) {
            if (curveIndex == 1) {
                vignetteFilter.setVignetteEnd(output);
                return;
            }
            return;
        }
        vignetteFilter.setVignetteStart(output);
    }

    @Override
    public final GPUImageFilter getFilter() {
        return this.vignetteFilter;
    }
}
