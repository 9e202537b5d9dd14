/*
 * Base for an editor adjustment: parallel curves and labels, one per slider, whose mapped values
 * subclasses write into the filter that getFilter returns.
 */
package app.adjust;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public abstract class Adjustment {
    public int index = -1;
    public ArrayList<ToneCurve> curves = new ArrayList<>();
    public ArrayList labels = new ArrayList<>();

    public abstract void applyDefaults();

    public abstract void applyValue(float value, int curveIndex);

    public abstract GPUImageFilter getFilter();
}
