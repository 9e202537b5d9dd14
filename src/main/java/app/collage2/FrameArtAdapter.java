/*
 * RecyclerView adapter that lists FrameItem thumbnails and highlights one selected row. When
 * showGallery is true, position 0 is a gallery-pick tile with its own click handler. Every other
 * row loads its thumbnail with Glide and reports clicks with the item and its position.
 * setSelectedPosition moves the highlight by rebinding only the old and the new row. Holder sizes
 * come from itemSize, which is 70 dp converted to pixels.
 */
package app.collage2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;

import com.pelbevex.photo.collage.R;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;
import app.collage.ui.ItemClickListener;
import app.collage.ui.ViewClickListener;
import listeners.BackgroundListener;
import dimens.DimensionUtils;

public final class FrameArtAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<FrameArtAdapter.FrameViewHolder> {
    public final Context context;
    public final int itemSize;
    public boolean showGallery = true;
    public final BackgroundListener listener;
    /**
     * Starts at 1, the first row after the gallery tile when showGallery is on; -1 means nothing
     * is selected.
     */
    public int selectedPosition = 1;
    public final ArrayList<FrameItem> items = new ArrayList<>();

    public FrameArtAdapter(BaseCollageActivity context, BackgroundListener listener) {
        this.context = context;
        this.itemSize = DimensionUtils.dpToPx(context, 70);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
        // The holder's absolute position, not the position argument, is used both to index items
        // and to compare against selectedPosition.
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        // The item is fetched before the gallery check, so items needs an entry at index 0 even
        // when that row shows the gallery tile.
        FrameItem frame = this.items.get(absoluteAdapterPosition);
        holder.selectedBorder.setVisibility(absoluteAdapterPosition == this.selectedPosition ? View.VISIBLE : View.GONE);
        // The gallery tile returns early: it keeps the line hidden and never binds an
        // ItemClickListener.
        if (this.showGallery && absoluteAdapterPosition == 0) {
            Glide.with(this.context).load(R.drawable.bg_pick_gallery).placeholder(R.drawable.bg_pick_gallery).into(holder.image);
            holder.imageLayout.setOnClickListener(new ViewClickListener(holder, 1));
            holder.lineLayout.setVisibility(View.GONE);
            return;
        }
        // The line marker shows only for checked items, and never at position 0.
        if (!frame.checked || absoluteAdapterPosition == 0) {
            holder.lineLayout.setVisibility(View.GONE);
        } else {
            holder.lineLayout.setVisibility(View.VISIBLE);
        }
        Glide.with(this.context).asBitmap().placeholder(R.drawable.ic_loading_portrait).load(frame.frame.thumbnailPath).into(holder.image);
        holder.imageLayout.setOnClickListener(new ItemClickListener(holder, frame, absoluteAdapterPosition, 1));
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View pickerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_art_all, parent, false);
        return new FrameViewHolder(pickerView);
    }

    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Notifying the old row clears its border and notifying the new row draws it; -1 on either
        // side skips that notification. Selecting the current row again notifies the same row
        // twice.
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        if (this.selectedPosition != -1) {
            notifyItemChanged(this.selectedPosition);
        }
    }

    public final class FrameViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public final FrameArtAdapter adapter = FrameArtAdapter.this;
        public final ShapeableImageView image;
        public final RelativeLayout imageLayout;
        public final LinearLayout lineLayout;
        public final View selectedBorder;

        public FrameViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageViewItem1);
            selectedBorder = itemView.findViewById(R.id.selectedBorder);
            lineLayout = itemView.findViewById(R.id.line);
            imageLayout = itemView.findViewById(R.id.layoutImage);
            imageLayout.getLayoutParams().width = (itemSize / 4) * 3;
            imageLayout.getLayoutParams().height = itemSize;
            lineLayout.getLayoutParams().height = (itemSize / 4) * 3;
            lineLayout.getLayoutParams().width = itemSize / 2;
        }
    }
}
