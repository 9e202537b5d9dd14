/*
 * Binds one square icon tab per StickerGroup and holds the currentPosition that
 * RecyclerTabLayout's page listener updates. Tapping a tab moves the ViewPager. Every call to
 * setCurrentPosition rebinds all tabs, so only the tab at currentPosition gets the selected
 * background. groups is public and mutable, and replacing it needs a refresh to show.
 */
package com.pelbevex.photo.collage.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import sticker.StickerGroup;

/** The sticker pack tabs: each group's icon; a tap opens its page, the current page is marked. */
public class StickerTabAdapter extends RecyclerView.Adapter<StickerTabAdapter.TabHolder> {
    public final ViewPager viewPager;
    public final Context context;
    public ArrayList<StickerGroup> groups;
    public int currentPosition;

    public StickerTabAdapter(ViewPager viewPager, Context context, ArrayList<StickerGroup> groups) {
        this.viewPager = viewPager;
        this.context = context;
        this.groups = groups;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 48 density-independent pixels to pixels. At density 2.0 each tab is 96 px
        // square with 16 px padding on every side (96 / 6).
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setPadding(size / 6, size / 6, size / 6, size / 6);
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        Glide.with(context).load(groups.get(position).icon).into(holder.icon);
        // Both branches set a background, so a recycled holder never keeps an old highlight.
        holder.icon.setBackgroundResource(position == currentPosition ? R.drawable.background_selected : R.drawable.background_unselected);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        // A full refresh rather than updating two items: every visible tab is rebound, and each
        // one calls Glide again for its icon.
        notifyDataSetChanged();
    }

    public final class TabHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;

        public TabHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
            icon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAbsoluteAdapterPosition();
            // NO_POSITION means the holder is being removed or its position is pending layout. The
            // tap is ignored in that case.
            if (position != RecyclerView.NO_POSITION) {
                // Scrolls smoothly. Page events from the pager then move the highlight through
                // RecyclerTabLayout's listener.
                viewPager.setCurrentItem(position, true);
            }
        }
    }
}
