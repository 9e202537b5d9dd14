/*
 * Handles a tap on one ToolAdapter row. It first reports that row's ToolAction to the adapter's
 * listener. Then, if highlighting is on and the position bound into it is within visibleLimit, it
 * moves the adapter's selection and requests rebinds of the old and new rows, reading and writing
 * the adapter's public fields directly.
 */
package app.editor.tools;

import android.view.View;

public final class ToolClickListener implements View.OnClickListener {

    public final ToolAdapter.ToolViewHolder holder;
    public final int position;
    public final int visibleLimit;
    public ToolClickListener(ToolAdapter.ToolViewHolder holder, int position, int thumbsVisible ) {
        this.holder = holder;
        this.position = position;
        this.visibleLimit = thumbsVisible;
    }
    @Override
    public final void onClick(View view) {
        final ToolAdapter.ToolViewHolder holder = this.holder;
        ToolAdapter adapter = holder.getOwnerAdapter();
        ToolAdapter.ToolSelectionListener selectionListener = adapter.listener;
        // The item is looked up by the holder's current layout position, while the highlight below
        // uses the position captured at bind time.
        ToolAdapter.ToolItem toolItem  = adapter.items.get(holder.getLayoutPosition());
        selectionListener.onToolSelected(toolItem.type);
        if (adapter.useColor ) {
            int n = this.position;

             // The test is inclusive. With a limit of 4, rows 0 through 4 can become selected,
             // while row 5 still fires the listener but keeps the old highlight.
             if (n <= this.visibleLimit) {
                n = adapter.selectedPosition;
                adapter.selectedPosition = this.position;
                // Both rows are notified so the old one drops its main color and the new one gains
                // it. Tapping the already selected row just notifies that row twice.
                adapter.notifyItemChanged(n);
                adapter.notifyItemChanged(adapter.selectedPosition);
             }
        }

    }
}
