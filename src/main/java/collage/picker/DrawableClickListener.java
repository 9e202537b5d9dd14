/*
 * Handles a tap on a drawable tile and reports it to the adapter's listener. When useResourceIds
 * is set, the listener gets the resource id at this position; otherwise it gets the position
 * itself. The selection then moves and the old and new rows are rebound. Example: with drawables
 * {A, B, C} and a tap on row 1, the listener gets B's id or 1.
 */
package collage.picker;

import android.view.View;

public final class DrawableClickListener implements View.OnClickListener {
    public final DrawableListAdapter.DrawableViewHolder holder;
    public final int position;

    public DrawableClickListener(DrawableListAdapter.DrawableViewHolder drawableViewHolder, int i) {
        this.holder = drawableViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        DrawableListAdapter.DrawableViewHolder drawableViewHolder = this.holder;
        if (drawableViewHolder.adapter.useResourceIds) {
            drawableViewHolder.adapter.listener.onSelect(drawableViewHolder.adapter.drawables[this.position]);
        } else {
            drawableViewHolder.adapter.listener.onSelect(this.position);
        }
        // The old position is saved first so that both the previously selected row and the new one
        // are rebound.
        int selectedPosition = drawableViewHolder.adapter.selectedPosition;
        drawableViewHolder.adapter.selectedPosition = this.position;
        drawableViewHolder.adapter.notifyItemChanged(selectedPosition);
        drawableViewHolder.adapter.notifyItemChanged(drawableViewHolder.adapter.selectedPosition);
    }
}
