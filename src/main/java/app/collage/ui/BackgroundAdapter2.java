/*
 * Shows PhotoItem entries as square images loaded with Glide, with a border on the row at
 * selectedIndex and a divider line before pro items. The items list starts empty and nothing in
 * this class adds to it, so it is filled from outside. onCreateViewHolder inflates item_bg_change
 * and the holder sizes it from itemSize. onBindViewHolder then loads item.meta.subtitle into the
 * image, treats position 0 as the "none" entry, and attaches an ItemClickListener2 built from the
 * holder, position and item.
 */
package app.collage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BaseCollageActivity;

import app.model2.PhotoItem;

import com.pelbevex.photo.collage.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import app.collage.callback.DripAssetListener;
import com.bumptech.glide.Glide;

public final class BackgroundAdapter2 extends RecyclerView.Adapter {

    /**
     * Nothing in this class adds to this list, so it must be filled and the adapter notified from
     * outside before any rows appear.
     */
    public final ArrayList<PhotoItem> items = new ArrayList<>();
    public final Context context;
    public final DripAssetListener listener;
    // width and height of one item, in pixels
    public final int itemSize;
    public int lastIndex = 0;

    /**
     * size_var becomes itemSize for every holder created later, so it must be known before the
     * first layout; the activity is kept as the context Glide loads with.
     */
    public BackgroundAdapter2(BaseCollageActivity activity, int size_var, DripAssetListener adapter_listener) {
        this.context = activity;
        this.itemSize = size_var;
        this.listener = adapter_listener;
    }

    /**
     * View Holder inner class
     */
    public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public final BackgroundAdapter2 outer = BackgroundAdapter2.this;

        public final ShapeableImageView imageViewItem1;
        public final RelativeLayout layoutImage;

        public final View selectedBorder;
        public final LinearLayout line;

        public BackgroundViewHolder(View view_item) {
            super(view_item);

            imageViewItem1 = (ShapeableImageView) view_item.findViewById(R.id.imageViewItem1);
            selectedBorder = view_item.findViewById(R.id.selectedBorder);
            line = (LinearLayout) view_item.findViewById(R.id.line);

            // layoutImage is also the view that receives the click listener in onBindViewHolder.
            layoutImage = (RelativeLayout) itemView.findViewById(R.id.layoutImage);

            // Layout params are changed in place before the view is first laid out, making the
            // image a square of itemSize and the divider half as wide: an itemSize of 120 gives a
            // 120x120 image and a 60x120 line.
            layoutImage.getLayoutParams().width = itemSize;
            layoutImage.getLayoutParams().height = itemSize;
            line.getLayoutParams().height = itemSize;
            line.getLayoutParams().width = itemSize / 2;
        }
    }

    /**
     * Compared with the bound position in onBindViewHolder, so changing it moves the border only
     * after the rows are rebound.
     */
    public int selectedIndex = 0;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundViewHolder view_holder = (BackgroundViewHolder) holder;

        PhotoItem item = this.items.get(position);

        // border only around the selected item
        int vis_mode = position == selectedIndex ? View.VISIBLE : View.GONE;
        view_holder.selectedBorder.setVisibility(vis_mode);

        // divider line, never before the first item
        if (item.pro) {
            // Only a pro item past position 0 shows the line: a pro item at 3 shows it, while a
            // pro item at 0 or a non-pro item at 3 hides it.
            if (position == 0) {
                view_holder.line.setVisibility(View.GONE);
            } else {
                view_holder.line.setVisibility(View.VISIBLE);
            }
        } else {
            view_holder.line.setVisibility(View.GONE);
        }

        // the first item is the "none" choice
        if (position == 0) {
            // Both branches load the same source and differ only in the placeholder drawable shown
            // while the load runs.
            Glide.with(context).asBitmap().centerCrop()
                    .placeholder(R.drawable.ic_none_select).load(item.meta.subtitle).into(view_holder.imageViewItem1);
        } else {
            Glide.with(context).asBitmap().centerCrop()
                    .placeholder(R.drawable.icon_loading_resource).load(item.meta.subtitle).into(view_holder.imageViewItem1);
        }

        // A new listener is made on each bind so that it carries the position and item of the
        // current binding, not those of an earlier one for a recycled row.
        ItemClickListener2 click_listener = new ItemClickListener2(view_holder, position, item);
        view_holder.layoutImage.setOnClickListener(click_listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent_1, int viewType) {
        View view = LayoutInflater.from(parent_1.getContext()).inflate(R.layout.item_bg_change, parent_1, false);
        return new BackgroundViewHolder(view);
    }
}
