/*
 * Runnable, posted by TemplatePageChangeListener, that matches the title list to the selected
 * pager page. It scrolls the list to that index if the list exists and moves the adapter's
 * highlight.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

import magic.MagicTitleAdapter;

public final class TemplateScrollTask implements Runnable {
   public final TemplatePageChangeListener pageListener;
   public final int position;

   public TemplateScrollTask(TemplatePageChangeListener pageListener, int position) {
      this.pageListener = pageListener;
      this.position = position;
   }

   @Override
   public final void run() {
      TemplateAllMagicActivity activity = this.pageListener.activity;
      RecyclerView recyclerView = activity.titleRecyclerView;
      int position = this.position;
      // Either view may not exist yet, so each step is skipped when its target is null.
      if (recyclerView != null) {
         recyclerView.scrollToPosition(position);
      }

      MagicTitleAdapter adapter = activity.titleAdapter;
      if (adapter != null) {
         // The old position is saved before the overwrite so that row can be redrawn without the
         // highlight.
         int previousPosition = adapter.selectedPosition;
         adapter.selectedPosition = position;
         adapter.notifyItemChanged(position);
         adapter.notifyItemChanged(previousPosition);
      }

   }
}
