/*
 * Lists a blur entry followed by the shared gradients as DrawableRowAdapter rows, and hands the
 * tapped item to the listener.
 */
package app.collage.ui;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;

/**
 * Background styles for the ratio canvas: the blurred photo first, then gradient drawables. A tap
 * marks the row and reports its item.
 */
public final class BackgroundStyleAdapter extends DrawableRowAdapter {
    public final BaseCollageActivity activity;
    public final OnBackgroundStyleSelectedListener listener;
    public final ArrayList<BackgroundStyleItem> items = new ArrayList<>();

    public interface OnBackgroundStyleSelectedListener {
        void onBackgroundSelected(BackgroundStyleItem item);
    }

    public static final class BackgroundStyleItem {
        public final String label;
        public final int resourceId;

        public BackgroundStyleItem(String label, int resourceId) {
            this.label = label;
            this.resourceId = resourceId;
        }
    }

    /**
     * selectedPosition keeps its default of 0, so the blur row shows as chosen before any tap.
     */
    public BackgroundStyleAdapter(BaseCollageActivity activity, OnBackgroundStyleSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Blur is position 0, so gradient i sits at position i + 1.
        items.add(new BackgroundStyleItem("Blur", R.drawable.background_blur));
        for (int gradient : BackgroundResourceAdapter.GRADIENTS) {
            // Gradient items get an empty label; only the blur row is named.
            items.add(new BackgroundStyleItem("", gradient));
        }
    }

    @Override
    public int drawableAt(int position) {
        return items.get(position).resourceId;
    }

    @Override
    public void onPicked(int position) {
        listener.onBackgroundSelected(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
