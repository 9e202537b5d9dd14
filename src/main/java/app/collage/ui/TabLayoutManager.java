/*
 * Lays out the tabs of a RecyclerTabLayout in a horizontal row and lets the tab layout's
 * scrollEnabled flag switch horizontal scrolling on and off.
 */
package app.collage.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelbevex.photo.collage.adapters.RecyclerTabLayout;

public final class TabLayoutManager extends LinearLayoutManager {
    public final RecyclerTabLayout tabLayout;

    public TabLayoutManager(RecyclerTabLayout tabLayout) {
        // Horizontal and not reversed, so the first tab sits at the start edge.
        super(tabLayout.getContext(), HORIZONTAL, false);

        this.tabLayout = tabLayout;
    }

    // Scrolling is allowed only while the tab layout enables it.
    @Override
    public boolean canScrollHorizontally() {
        return tabLayout.scrollEnabled;
    }
}
