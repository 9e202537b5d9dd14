/*
 * Offers the gradient drawables as DrawableRowAdapter rows, wrapping each resource id in a
 * ResourceItem and passing the tapped item to the listener.
 */
package app.collage.ui;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

/**
 * Background chosen from the app's own drawables (the gradients): the item names its resource and
 * the listener receives the chosen item. A tap marks the row.
 */
public final class BackgroundResourceAdapter extends DrawableRowAdapter {
    public final OnBackgroundSelectedListener listener;
    public final ArrayList<ResourceItem> items = new ArrayList<>();

    /**
     * Shared with BackgroundStyleAdapter, which lists the same gradients after its blur row.
     */
    public static final int[] GRADIENTS = {R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3,
            R.drawable.gradient_4, R.drawable.gradient_5, R.drawable.gradient_6};

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(ResourceItem background);
    }

    public static final class ResourceItem {
        public int resId;
    }

    public BackgroundResourceAdapter(OnBackgroundSelectedListener listener) {
        this.listener = listener;
        // -1 matches no position, so no row shows its mark until the first tap.
        selectedPosition = -1;
        for (int gradient : GRADIENTS) {
            ResourceItem item = new ResourceItem();
            item.resId = gradient;
            items.add(item);
        }
    }

    @Override
    public int drawableAt(int position) {
        return items.get(position).resId;
    }

    @Override
    public void onPicked(int position) {
        // Called by the row click after selectedPosition has been updated.
        listener.onBackgroundSelected(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
