/*
 * Pages stickers by group for a ViewPager-style pager: each page is a six-column grid backed by a
 * StickerAdapter over one StickerGroup's stickers. All pages share one StickerListener.
 * instantiateItem builds a page and adds it to the container, destroyItem removes it, and the
 * returned view itself is the key that isViewFromObject matches. setPages swaps the group list and
 * signals observers.
 */
package app.collage.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.List;

import sticker.StickerGroup;
import pager.BasePagerAdapter;

public final class StickerPagerAdapter extends BasePagerAdapter {
    public final Context context;
    public final StickerAdapter.StickerListener listener;
    public List<StickerGroup> pages;

    public StickerPagerAdapter(Context context, ArrayList pages, StickerAdapter.StickerListener listener) {
        this.context = context;
        this.pages = pages;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent and then added explicitly, so the page is attached exactly once
        // and can be handed back as its own key.
        View view = LayoutInflater.from(this.context).inflate(R.layout.sticker_list, (ViewGroup)null, false);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view_sticker);
        recyclerView.setHasFixedSize(true);
        // Six columns per row on every page.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 6));
        recyclerView.setAdapter(new StickerAdapter(this.context, this.pages.get(position).stickers, this.listener));
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, Object object) {
        // The key returned by instantiateItem is the page view, so it can be removed directly.
        container.removeView((View)object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public final void setPages(ArrayList value) {
        this.pages = value;
        // The single observer field is read under this object's lock. After that, the observable
        // notifies its registered observers, so views attached either way learn of the new pages.
        synchronized(this) {
            DataSetObserver dataSetObserver = this.observer;
            if (dataSetObserver != null) {
                dataSetObserver.onChanged();
            }
        }

        this.observable.notifyChanged();
    }
}
