/*
 * Drives red, green and blue channel levels from three tone curves, indexed 0, 1 and 2 in that
 * order. applyDefaults resets each curve and writes its default output to the matching channel.
 * applyValue maps one slider value through the chosen curve and updates only that channel.
 */
package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.BaseCollageActivity;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

public final class RgbAdjustment extends Adjustment {
    public final GPUImageRGBFilter rgbFilter;

    public RgbAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_rgb);
        this.rgbFilter = new GPUImageRGBFilter();
        // Labels are red, green and blue in order, so AdjustFragment's row i edits curve i and
        // channel i; the curve list should hold three entries to fill all rows.
        this.labels = new ArrayList(Arrays.asList(baseCollageActivity.getString(R.string.edit_red), baseCollageActivity.getString(R.string.edit_green), baseCollageActivity.getString(R.string.edit_blue)));
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        for (int i = 0; i < this.curves.size(); i++) {
            this.curves.get(i).resetToDefault();
            float f = this.curves.get(i).output;
            GPUImageRGBFilter rgbFilter = this.rgbFilter;
            // Nested tests select the channel: 0 red, 1 green, 2 blue. Other indexes are reset but
            // not written.
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        rgbFilter.setBlue(f);
                    }
                } else {
                    rgbFilter.setGreen(f);
                }
            } else {
                rgbFilter.setRed(f);
            }
        }
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        GPUImageRGBFilter rgbFilter = this.rgbFilter;
        // Example: a drag on the third row arrives as curveIndex 2 and reaches setBlue, while an
        // index of 3 or more maps the curve yet leaves the filter as it was.
        if (curveIndex != 0) {
            if (curveIndex != 1) {
                if (curveIndex == 2) {
                    rgbFilter.setBlue(output);
                    return;
                }
                return;
            }
            rgbFilter.setGreen(output);
            return;
        }
        rgbFilter.setRed(output);
    }

    @Override
    public final GPUImageFilter getFilter() {
        return this.rgbFilter;
    }
}
