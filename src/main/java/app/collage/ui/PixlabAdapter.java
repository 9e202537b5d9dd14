/*
 * Shows style thumbnails loaded by URL in a RecyclerView, with a border around the selected one.
 * selectedPosition starts at 0, so the first style is marked before any tap. A tap rebinds the old
 * and new rows and then passes the tapped position to the ArtFragmentListener, which must be set
 * before the first tap.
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
import model.StyleItem;

public final class PixlabAdapter extends RecyclerView.Adapter {
    public final Context context;

    public final ArrayList<StyleItem> items = new ArrayList<>();

    /**
     * Starts at 0 instead of -1, so some row is marked whenever items is not empty.
     */
    public int selectedPosition = 0;

    public ArtFragmentListener listener;

    public PixlabAdapter(BaseCollageActivity context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PixlabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pixlab, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PixlabViewHolder adapterHolder = (PixlabViewHolder) holder;
        StyleItem pixlabItem = items.get(position);
        adapterHolder.selectedBorder.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // fitCenter scales the image to fit inside the view while keeping its proportions.
        Glide.with(context).load(pixlabItem.url)
                .fitCenter()
                .into(adapterHolder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class PixlabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View selectedBorder;

        public final ImageView image;

        public PixlabViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageViewItem);
            selectedBorder = itemView.findViewById(R.id.selectedBorder);

            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The old index is saved before it is overwritten so both rows can be refreshed;
            // tapping the selected row refreshes it twice and still calls the listener.
            int previousSelectedIndex = selectedPosition;
            selectedPosition = this.getAbsoluteAdapterPosition();
            notifyItemChanged(previousSelectedIndex);
            notifyItemChanged(selectedPosition);
            listener.onPixlabSelected(this.getAbsoluteAdapterPosition());
        }
    }
}
