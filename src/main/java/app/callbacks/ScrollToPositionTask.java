/*
 * Runnable that focuses the template title list on one position. It waits for the list's next
 * layout through a ScrollToPositionListener and moves the adapter's selection highlight.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

import magic.MagicTitleAdapter;

public final class ScrollToPositionTask implements Runnable {
   public final TemplateAllMagicActivity activity;
   public final int position;

   public ScrollToPositionTask(TemplateAllMagicActivity activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public final void run() {
      if (this.activity.titleRecyclerView != null) {
         // The listener is attached to the global layout so that it acts after the list has been
         // laid out.
         this.activity.titleRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToPositionListener(this.activity, this.position));
      }

      if (this.activity.titleAdapter != null) {
         MagicTitleAdapter adapter = this.activity.titleAdapter;
         int position = this.position;
         int previousPosition = adapter.selectedPosition;
         adapter.selectedPosition = position;
         // Both the new and the previous rows are redrawn, so the highlight moves; if they are the
         // same position, that row is simply redrawn twice.
         adapter.notifyItemChanged(position);
         adapter.notifyItemChanged(previousPosition);
      }

   }
}
