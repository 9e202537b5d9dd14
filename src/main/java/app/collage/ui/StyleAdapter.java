/*
 * Lists the art styles by name and keeps exactly one of them marked. Each row loads the style's
 * front-layer PNG from the app assets through Glide, and it shows the border only on
 * selectedPosition. A tap moves the selection, redraws just the old row and the new one, and then
 * reports the new position through styleListener. The caller fills items and must set
 * styleListener before the first tap.
 */
package app.collage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;
import app.collage.callback.ArtFragmentListener;

/**
 * The art styles, by name (art_1 ...), each shown by its front layer from assets art/front. One
 * row is selected, marked by a border.
 */
public final class StyleAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<String> items = new ArrayList<>();
    /**
     * Starts at 0, so the first style is bordered before any tap.
     */
    public int selectedPosition = 0;
    /**
     * Not set by the constructor; it is assigned from outside after construction.
     */
    public ArtFragmentListener styleListener;

    public StyleAdapter(BaseCollageActivity context) {
        this.context = context;
    }

    public final class StyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final View selectedBorder;

        public StyleViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageViewItem);
            selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The old position is kept so that only the two rows that change are rebound, not the
            // whole list.
            int previous = selectedPosition;
            selectedPosition = getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            // The listener is told only after both rows have been queued for a redraw.
            styleListener.onPixlabSelected(selectedPosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drip, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StyleViewHolder styleHolder = (StyleViewHolder) holder;
        styleHolder.selectedBorder.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // The asset path is built from the item name, so "art_1" loads art/front/art_1_front.png;
        // fitCenter keeps the whole layer visible in the cell.
        Glide.with(context).load("file:///android_asset/art/front/" + items.get(position) + "_front.png")
                .fitCenter()
                .into(styleHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
