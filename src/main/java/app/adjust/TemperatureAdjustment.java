package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.callbacks.BaseCollageActivity;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;

/**
 * Single-slider temperature. The output of the selected curve is stored on the vibrance filter.
 */
public final class TemperatureAdjustment extends Adjustment {
    public final GPUImageVibranceFilter temperatureFilter;

    public TemperatureAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_temperature);
        this.temperatureFilter = new GPUImageVibranceFilter();
        this.labels = new ArrayList(Collections.singletonList(baseCollageActivity.getString(R.string.edit_temperature)));
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        // Every curve is reset, but only curve 0's output is applied.
        Iterator it = this.curves.iterator();
        while (it.hasNext()) {
            ((ToneCurve) it.next()).resetToDefault();
        }
        float f = this.curves.get(0).output;
        // setFloat is skipped until the filter reports initialized. Until then the vibrance
        // field is the only record of the value.
        this.temperatureFilter.setVibrance(f);
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        // The field is always updated, even when the filter is not yet initialized and setFloat is
        // skipped.
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        this.temperatureFilter.setVibrance(output);
    }

    @Override
    public final GPUImageFilter getFilter() {
        return this.temperatureFilter;
    }
}
