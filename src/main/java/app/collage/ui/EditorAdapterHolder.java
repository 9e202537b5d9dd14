/*
 * Shows the overlay effects as a grid of square thumbnails and reports taps. onCreateViewHolder
 * sizes each cell, and onBindViewHolder loads the thumbnail and shows the frame on the row equal
 * to selectedPosition. A tap first moves selectedPosition, unless enableSelection is off, and then
 * hands the row and its effect's image link to the listener. The items list is filled by the
 * caller, which must call a notify method itself after changing it.
 */
package app.collage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;
import app.collage.model.EffectTitle;
import listeners.BackgroundListener;

/**
 * Square thumbnails of the overlay effects. A tap reports the row and its full-size link; the
 * selection frame follows selectedPosition while enableSelection is on, or after selectPosition.
 */
public final class EditorAdapterHolder extends RecyclerView.Adapter {
    public final BaseCollageActivity context;
    /**
     * Width and height in pixels of every cell; onCreateViewHolder applies it to both sides, so
     * the cells are always square.
     */
    public final int itemSize;
    public final BackgroundListener listener;
    public final ArrayList<EffectTitle> items = new ArrayList<>();
    /**
     * When false, taps leave the frame where it is, and only selectPosition moves it.
     */
    public boolean enableSelection = true;
    /**
     * -1 matches no row, so no frame shows until a row is picked.
     */
    public int selectedPosition = -1;

    public EditorAdapterHolder(BaseCollageActivity context, int itemSize, BackgroundListener listener) {
        this.context = context;
        this.itemSize = itemSize;
        this.listener = listener;
    }

    public final void selectPosition(int position) {
        setSelectedPosition(position);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which is how the frame on the old row gets
     * hidden.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public final class EffectViewHolder extends RecyclerView.ViewHolder {
        public final EditorAdapterHolder outer = EditorAdapterHolder.this;
        public final ImageView thumb;
        public final ImageView selection;

        public EffectViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.imageViewShowArt);
            selection = view.findViewById(R.id.imageSelection);
            view.setOnClickListener(v -> {
                // The layout position is read at click time rather than stored at bind time, so a
                // recycled holder always reports the row it shows now.
                int position = getLayoutPosition();
                if (enableSelection) {
                    setSelectedPosition(position);
                }
                // The listener gets the effect's full imageUrl, while the cell itself shows only
                // thumbUrl.
                listener.onItemClick(position, items.get(position).effect.imageUrl);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectViewHolder viewHolder = (EffectViewHolder) holder;
        Glide.with(context).load(items.get(position).effect.thumbUrl).into(viewHolder.thumb);
        // The frame is hidden with GONE on every other row, so a recycled holder never keeps an
        // old frame.
        viewHolder.selection.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        // The inflated layout's own size is replaced, so the cell is itemSize by itemSize whatever
        // the layout file sets.
        view.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        return new EffectViewHolder(view);
    }
}
