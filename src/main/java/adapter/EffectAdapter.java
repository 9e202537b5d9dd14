/*
 * Shows filter items in a RecyclerView of square cells. When the leading photo-picker cell is
 * shown, every adapter position is one more than its index in items. offset() is the one place
 * that shift is worked out, and getItemCount, binding and the click handler all subtract it, so
 * positions and indices stay matched. Selection changes go through setSelectedPosition, which
 * saves the prior value and rebinds all cells.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;
import listeners.BackgroundListener;
import model.FilterItem;

/**
 * Square thumbnails of the downloaded filters, with an optional leading "own photo" cell. A tap
 * reports the item's index in items and its full-size link; previousPosition keeps the selection
 * before the last change so a failed load can restore it.
 */
public final class EffectAdapter extends RecyclerView.Adapter {
    public final BaseCollageActivity context;
    public final int itemSize;
    public final BackgroundListener listener;
    public final ArrayList<FilterItem> items = new ArrayList<>();
    /**
     * Changing this shifts every position by one, so the list must be rebound after a change.
     */
    public boolean showCustomItem = true;
    /**
     * This is an index into items, not an adapter position, and -1 marks no cell.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;

    public EffectAdapter(BaseCollageActivity context, int itemSize, BackgroundListener listener) {
        this.context = context;
        this.itemSize = itemSize;
        this.listener = listener;
    }

    public final void select(int position) {
        setSelectedPosition(position);
    }

    public final void setSelectedPosition(int position) {
        // Example: selecting 3 after 1 leaves previousPosition 1 and selectedPosition 3, so
        // passing 1 back restores the earlier mark.
        previousPosition = selectedPosition;
        selectedPosition = position;
        // A full rebind is used because both the old and the new marked cell must redraw.
        notifyDataSetChanged();
    }

    private int offset() {
        return showCustomItem ? 1 : 0;
    }

    public final class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final ImageView selection;

        public EffectViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.imageViewShowArt);
            selection = view.findViewById(R.id.imageSelection);
            view.setOnClickListener(v -> {
                // With the custom cell shown, position 0 gives index -1 (the picker), and position
                // 4 gives items[3].
                int index = getLayoutPosition() - offset();
                if (index < 0) {
                    listener.onPickPhoto();
                } else {
                    listener.onItemClick(index, items.get(index).effect.imageUrl);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + offset();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectViewHolder viewHolder = (EffectViewHolder) holder;
        int index = position - offset();
        if (index < 0) {
            viewHolder.thumb.setImageResource(R.drawable.ic_filter);
            viewHolder.selection.setVisibility(View.GONE);
            return;
        }
        Glide.with(context).load(items.get(index).effect.thumbUrl).into(viewHolder.thumb);
        viewHolder.selection.setVisibility(index == selectedPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        // Fixed itemSize-by-itemSize params make every cell square, whatever the inflated layout
        // declares.
        view.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        return new EffectViewHolder(view);
    }
}
