/*
 * Drives a white-balance filter from two tone curves: curve 0 sets the temperature and curve 1 the
 * tint. applyDefaults resets each curve in order and writes its default output to the matching
 * setter. applyValue maps one slider value through the chosen curve and updates only its own
 * setter.
 */
package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.BaseCollageActivity;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public final class WhiteBalanceAdjustment extends Adjustment {
    public final GPUImageWhiteBalanceFilter whiteBalanceFilter;

    public WhiteBalanceAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_wb);
        this.whiteBalanceFilter = new GPUImageWhiteBalanceFilter();
        // The temperature and tint labels line up with curve indexes 0 and 1, so each panel row
        // edits the setter named on it.
        this.labels = new ArrayList(Arrays.asList(baseCollageActivity.getString(R.string.edit_temperature), baseCollageActivity.getString(R.string.edit_tint)));
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        for (int i = 0; i < this.curves.size(); i++) {
            this.curves.get(i).resetToDefault();
            // Taken after the reset, so f is curve i's default output.
            float f = this.curves.get(i).output;
            GPUImageWhiteBalanceFilter whiteBalanceFilter = this.whiteBalanceFilter;
            if (i != 0) {
                if (i == 1) {
                    whiteBalanceFilter.setTint(f);
                }
            } else {
                whiteBalanceFilter.setTemperature(f);
            }
        }
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        GPUImageWhiteBalanceFilter whiteBalanceFilter = this.whiteBalanceFilter;
        // Example: moving the second row passes curveIndex 1 and calls setTint, while any index
        // above 1 only updates the curve's own fields.
        if (curveIndex != 0) {
            if (curveIndex == 1) {
                whiteBalanceFilter.setTint(output);
                return;
            }
            return;
        }
        whiteBalanceFilter.setTemperature(output);
    }

    @Override
    public final GPUImageFilter getFilter() {
        return this.whiteBalanceFilter;
    }
}
