/*
 * Tab click handler for MirrorFragment: marks selectedTab as active and unselectedTab as inactive,
 * shows the 3D list in place of the 2D list and re-applies the mirror selected in filterSelector.
 */
package app.collage.editor;

import android.view.View;
import android.widget.TextView;

import com.pelbevex.photo.collage.R;

import app.collage.ui.MirrorAdapter;
import compat.ColorResourceUtils;

public final class FilterTabClickListener implements View.OnClickListener {
   public final MirrorFragment owner;
   public final TextView selectedTab;
   public final TextView unselectedTab;
   public final MirrorAdapter filterSelector;

   public FilterTabClickListener(MirrorFragment owner, TextView selectedTab, TextView unselectedTab, MirrorAdapter filterSelector) {
      this.owner = owner;
      this.selectedTab = selectedTab;
      this.unselectedTab = unselectedTab;
      this.filterSelector = filterSelector;
   }

   @Override
   public final void onClick(View v) {
      MirrorFragment owner = this.owner;
      TextView tab = this.selectedTab;
      tab.setBackgroundResource(R.drawable.background_selected_color);
      tab.setTextColor(ColorResourceUtils.getColor(owner.listener, R.color.mainColor));
      tab = this.unselectedTab;
      tab.setBackgroundResource(R.drawable.background_unselected);
      tab.setTextColor(ColorResourceUtils.getColor(owner.listener, R.color.textColorPrimary));
      owner.recyclerView3D.setVisibility(View.VISIBLE);
      // GONE also removes the 2D list from layout, so the 3D list takes its space.
      owner.recyclerView2D.setVisibility(View.GONE);
      // Uses the adapter's current selection rather than a default, so switching tabs keeps the
      // item last chosen in that list.
      owner.applyMirror(this.filterSelector.selectedPosition);
   }
}
