/*
 * Bridges one slider row to the model. Each value change is mapped through the row's curve, shown
 * as a whole number in the row's value text, then handed to the callback's outer object to
 * re-apply the adjustment's filter.
 */
package app.adjust;

import com.pelbevex.photo.collage.fragment.adjust.view.TwoLineSeekBar;

import app.collage.editor.AdjustFragment.AdjustChangeListener;

public final class SeekChangeListener implements TwoLineSeekBar.SeekBarListener {
    public final int index;
    public final AdjustFragment fragment;

    public SeekChangeListener(AdjustFragment adjustFragment, int index) {
        this.fragment = adjustFragment;
        this.index = index;
    }

    public final void onValueChanged(float progressValue) {
        AdjustFragment adjustFragment = this.fragment;
        adjustFragment.adjustment.applyValue(progressValue, this.index);
        // The int cast truncates toward zero, so -3.7 shows as -3.
        adjustFragment.seekRows.get(this.index).valueView.setText(Integer.toString((int) progressValue));
        ((AdjustChangeListener) adjustFragment.callback).outer.adjustFilter(adjustFragment.adjustment);
    }
}
