/*
 * setUpWithAdapter ties a RecyclerView of tabs to the ViewPager held by a StickerTabAdapter. It
 * registers a page listener, installs the adapter and then marks the pager's current item. Both
 * scroll and selection events write the adapter's shared currentPosition and scroll the tab list
 * to it, so setUpWithAdapter must run before any syncing happens.
 */
package com.pelbevex.photo.collage.adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.collage.ui.TabLayoutManager;

/**
 * A scrolling row of tabs kept in step with a ViewPager: paging past positionThreshold of a page
 * moves the selection to the next tab, and the selected tab is scrolled into view.
 */
public class RecyclerTabLayout extends RecyclerView {
    public boolean scrollEnabled = true;
    public float positionThreshold = 0.6f;
    public StickerTabAdapter tabAdapter;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new TabLayoutManager(this));
    }

    public void setPositionThreshold(float positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    public void setUpWithAdapter(StickerTabAdapter adapter) {
        tabAdapter = adapter;
        adapter.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With threshold 0.6, dragging from page 2 at offset 0.7 selects tab 3, while
                // offset 0.5 keeps tab 2.
                int selected = positionOffset > positionThreshold ? position + 1 : position;
                // onPageScrolled fires on every frame of a drag, and setCurrentPosition rebinds
                // all tabs. This check limits the work to real changes.
                if (selected != tabAdapter.currentPosition) {
                    tabAdapter.setCurrentPosition(selected);
                    scrollToPosition(selected);
                }
            }

            @Override
            public void onPageSelected(int position) {
                tabAdapter.setCurrentPosition(position);
                scrollToPosition(position);
            }
        });
        setAdapter(adapter);
        // No page event arrives until the user pages, so the tab for the page already shown is
        // marked here by hand.
        adapter.setCurrentPosition(adapter.viewPager.getCurrentItem());
    }
}
