/*
 * Click listener on the hair swatch list: it holds the swatch colours index-aligned with the
 * adapter's rows and, on a tap, updates the adapter selection and fragment.selectedColor, then
 * recolours using the fragment's stored mask data and source bitmap.
 */
package app.collage.editor;

import android.view.View;

import app.collage.ui.ColorBeautyAdapter;
import recycler.RecyclerItemClickListener;

/**
 * A tap on a hair swatch marks it and recolours the hair mask with its colour.
 */
public final class HairColorClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final HairFragment fragment;
    public final int[] colors;
    public final ColorBeautyAdapter adapter;

    public HairColorClickListener(HairFragment fragment, int[] colors, ColorBeautyAdapter adapter) {
        this.fragment = fragment;
        this.colors = colors;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A negative position is ignored; a position past the end of colors would throw.
        if (position < 0) {
            return;
        }
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        fragment.selectedColor = colors[position];
        fragment.applyMask(fragment.maskData, fragment.sourceBitmap);
    }
}
