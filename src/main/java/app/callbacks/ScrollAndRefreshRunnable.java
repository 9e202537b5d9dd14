/*
 * Moves the template title strip to a position and marks that position selected. The list scrolls
 * there, and the adapter's selectedPosition is replaced. Both the new and the previous rows are
 * redrawn so the highlight moves. Each step is skipped when its view or adapter is null.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.TemplateCollageActivity;

public final class ScrollAndRefreshRunnable implements Runnable {
    public final TemplateCollageActivity activity;
    public final int position;

    public ScrollAndRefreshRunnable(TemplateCollageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        if (activity.titleRecyclerView != null) {
            activity.titleRecyclerView.scrollToPosition(position);
        }
        if (activity.titleAdapter != null) {
            int oldPosition = activity.titleAdapter.selectedPosition;
            activity.titleAdapter.selectedPosition = position;
            activity.titleAdapter.notifyItemChanged(position);
            activity.titleAdapter.notifyItemChanged(oldPosition);
        }
    }
}
