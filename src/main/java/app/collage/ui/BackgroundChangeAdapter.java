/*
 * Shows a grid of square background thumbnails loaded through Glide from a list of PhotoItem
 * entries. One entry is marked as selected with a border, and pro entries get an overlay. The list
 * starts empty and nothing here adds to it, so rows appear only after items is filled and the
 * adapter is notified. setSelectedPosition moves the selection by rebinding just the old and new
 * rows. Taps on a thumbnail go to an ImageItemClickListener that is built on each bind with the
 * holder, the item's meta, its position and the item itself.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;
import app.model2.ItemListener;
import app.model2.PhotoItem;

public final class BackgroundChangeAdapter extends
        RecyclerView.Adapter {

    /**
     * Backing list read by position in onBindViewHolder; its size is the item count, so an empty
     * list shows no rows.
     */
    public final ArrayList<PhotoItem> items;

    /**
     * Side length in pixels given to every thumbnail; the pro overlay gets this as its height and
     * half of it as its width.
     */
    public final int itemSize;
    public final Context context;
    public int previousPosition;
    public int selectedPosition;
    public final ItemListener callback;

    public BackgroundChangeAdapter(BaseCollageActivity context, int itemSize,
                                   ItemListener listener) {
        // selectedPosition starts at 1, so the second row shows the border until
        // setSelectedPosition is called.
        previousPosition = 0;
        selectedPosition = 1;
        items = new ArrayList();
        this.context = context;
        this.itemSize = itemSize;
        this.callback = listener;
    }

    /**
     * Saves the old selection before overwriting it so that both rows can be rebound. A value of
     * -1 means no row, so passing -1 clears the border without notifying a row that does not
     * exist. Example: moving from 1 to 4 notifies only rows 1 and 4.
     */
    public void setSelectedPosition(int selectedPosition) {
        previousPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition);
        }
        if (this.selectedPosition != -1) {
            notifyItemChanged(this.selectedPosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return new BackgroundViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg_change, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BackgroundViewHolder holder = (BackgroundViewHolder) viewHolder;
        PhotoItem model = this.items.get(position);
        // The border compares selectedPosition with the holder's absolute adapter position, but
        // the click listener below gets the position argument of this bind.
        final int adapterPosition = holder.getAbsoluteAdapterPosition();
        final int visibility = adapterPosition == selectedPosition ? View.VISIBLE : View.GONE;
        holder.borderView.setVisibility(visibility);
        // The first row never shows the overlay, even when its item is pro.
        if (model.pro && adapterPosition != 0 ) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
        }
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this.context).asBitmap()
                .placeholder(R.drawable.icon_loading_resource);
        requestBuilder.load(model.meta.title)
                .into(holder.imageView);
        // A new listener is made on every bind, so a recycled holder reports its current position
        // and model rather than those of an earlier row.
        holder.imageLayout.setOnClickListener(new ImageItemClickListener(holder, model.meta, position, model));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class BackgroundViewHolder
            extends RecyclerView.ViewHolder {
        public final
        ShapeableImageView imageView;

        public final View borderView;

        public final RelativeLayout imageLayout;

        public final LinearLayout lineView;

        /**
         * Declared as an inner class so it can read the adapter's context and itemSize when it
         * styles and sizes its views.
         */
        public BackgroundViewHolder(View itemView) {
            super(itemView);

            this.imageView = (ShapeableImageView) itemView
                .findViewById(R.id.imageViewItem1);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_line));

            this.borderView = itemView.findViewById(R.id.selectedBorder);
            this.lineView = itemView.findViewById(R.id.line);
            this.imageLayout = itemView.findViewById(R.id.layoutImage);

            //change the sizes width and height
            imageLayout.getLayoutParams().width = itemSize;
            imageLayout.getLayoutParams().height = itemSize;

            // Example: an itemSize of 120 makes the overlay 120 pixels tall and 60 wide, while the
            // image box is 120 by 120.
            lineView.getLayoutParams().height =  itemSize;
            lineView.getLayoutParams().width = itemSize/2;
        }

    }
}
