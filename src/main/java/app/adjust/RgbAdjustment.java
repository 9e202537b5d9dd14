package app.adjust;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.BaseCollageActivity;
import app.filters.Filter;
import app.filters.RgbFilter;

/**
 * Three sliders: curves 0, 1 and 2 set red, green and blue. The label order must match the curve
 * order.
 */
public final class RgbAdjustment extends Adjustment {
    public final RgbFilter rgbFilter;

    public RgbAdjustment(BaseCollageActivity baseCollageActivity, ArrayList arrayList) {
        baseCollageActivity.getString(R.string.edit_rgb);
        this.rgbFilter = new RgbFilter(0);
        this.labels = new ArrayList(Arrays.asList(baseCollageActivity.getString(R.string.edit_red), baseCollageActivity.getString(R.string.edit_green), baseCollageActivity.getString(R.string.edit_blue)));
        this.curves = arrayList;
    }

    @Override
    public final void applyDefaults() {
        // Each channel is reset and pushed in one pass. Both the field and the float at that
        // channel's location are written.
        for (int i = 0; i < this.curves.size(); i++) {
            this.curves.get(i).resetToDefault();
            float f = this.curves.get(i).output;
            RgbFilter rgbFilter = this.rgbFilter;
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        rgbFilter.blue = f;
                        rgbFilter.setFloat(f, rgbFilter.blueLocation);
                    }
                } else {
                    rgbFilter.green = f;
                    rgbFilter.setFloat(f, rgbFilter.greenLocation);
                }
            } else {
                rgbFilter.red = f;
                rgbFilter.setFloat(f, rgbFilter.redLocation);
            }
        }
    }

    @Override
    public final void applyValue(float progressValue, int curveIndex) {
        // Mapping happens before the channel is chosen, so an index above 2 that exists in curves
        // updates the curve but no channel.
        float output = this.curves.get(curveIndex).mapValue(progressValue);
        RgbFilter rgbFilter = this.rgbFilter;
        if (curveIndex != 0) {
            if (curveIndex != 1) {
                if (curveIndex == 2) {
                    rgbFilter.blue = output;
                    rgbFilter.setFloat(output, rgbFilter.blueLocation);
                    return;
                }
                return;
            }
            rgbFilter.green = output;
            rgbFilter.setFloat(output, rgbFilter.greenLocation);
            return;
        }
        rgbFilter.red = output;
        rgbFilter.setFloat(output, rgbFilter.redLocation);
    }

    @Override
    public final Filter getFilter() {
        return this.rgbFilter;
    }
}
