/*
 * Handles a tap on a colour swatch: it reports the swatch's colour int to the adapter's listener,
 * then moves the adapter's selection to this position and rebinds the old and new rows so their
 * borders swap.
 */
package collage.picker;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener {
    public final int position;
    public final ColorListAdapter.ColorViewHolder holder;

    public ColorClickListener(ColorListAdapter.ColorViewHolder colorViewHolder, int i) {
        this.holder = colorViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ColorListAdapter.ColorViewHolder colorViewHolder = this.holder;
        colorViewHolder.adapter.listener.onSelect(((Integer) colorViewHolder.adapter.colors.get(this.position)).intValue());
        // The old position is saved before selectedPosition is overwritten; without it the
        // previously highlighted row could not be rebound and would keep the selected border.
        int selectedPosition = colorViewHolder.adapter.selectedPosition;
        colorViewHolder.adapter.selectedPosition = this.position;
        colorViewHolder.adapter.notifyItemChanged(selectedPosition);
        colorViewHolder.adapter.notifyItemChanged(colorViewHolder.adapter.selectedPosition);
    }
}
