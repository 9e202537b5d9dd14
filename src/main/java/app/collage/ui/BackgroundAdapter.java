/*
 * Shows a grid of square background thumbnails in a RecyclerView, with position 0 reserved for a
 * gallery-picker tile. Binding attaches a ViewClickListener to the gallery tile and an
 * ItemClickListener to every other tile, and both reach this adapter's listener through the view
 * holder's adapter field. Selection is kept in selectedPosition and previousPosition, and a change
 * of selection rebinds only the two affected rows so their borders are redrawn. The items list
 * starts empty and is filled from outside, and index 0 needs an entry even though the gallery tile
 * ignores its content.
 */
package app.collage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;
import app.collage.background.BackgroundItem;
import listeners.BackgroundListener;

public final class BackgroundAdapter extends RecyclerView.Adapter {
    public final Context context;

    public final int itemSize;

    public final boolean hasGalleryItem = true;

    public final BackgroundListener listener;

    public final ArrayList<BackgroundItem> items = new ArrayList<>();

    /**
     * -1 means nothing is selected; setSelectedPosition and ItemClickListener both write it.
     */
    public int selectedPosition = -1;

    public int previousPosition = -1;

    public BackgroundAdapter(BaseCollageActivity activity, int itemSize, BackgroundListener listener) {
        context = activity;
        this.itemSize = itemSize;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg_change, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
        // Uses the holder's live position instead of the position argument; during a normal bind
        // the two are equal.
        int adapterPosition = backgroundViewHolder.getAbsoluteAdapterPosition();

        // The item is fetched before the gallery check, so index 0 must hold an entry in items.
        BackgroundItem item = items.get(adapterPosition);
        boolean itemSelected = adapterPosition == selectedPosition;
        backgroundViewHolder.selectedBorder.setVisibility(itemSelected ? View.VISIBLE : View.GONE);

        // hasGalleryItem is fixed to true, so position 0 is always the gallery picker: a static
        // drawable and a click that opens the gallery instead of selecting a background.
        if (hasGalleryItem && adapterPosition == 0) {
            Glide.with(context)
                    .load(R.drawable.bg_pick_gallery)
                    .placeholder(R.drawable.bg_pick_gallery)
                    .into(backgroundViewHolder.image);
            backgroundViewHolder.layoutImage.setOnClickListener(new ViewClickListener(backgroundViewHolder, 0));
            backgroundViewHolder.line.setVisibility(View.GONE);
        } else {
            // A separator line is shown before items flagged showLine; both cases are set because
            // view holders are reused and may carry the old visibility.
            if (item.showLine && adapterPosition != 0) {
                backgroundViewHolder.line.setVisibility(View.VISIBLE);
            } else {
                backgroundViewHolder.line.setVisibility(View.GONE);
            }

            // Thumbnails load as bitmaps from item.info.thumb, with a loading icon shown until
            // Glide finishes.
            Glide.with(context)
                    .asBitmap()
                    .placeholder(R.drawable.icon_loading_resource)
                    .load(item.info.thumb)
                    .into(backgroundViewHolder.image);

            // The position captured here is the one onBackgroundSelected later receives.
            backgroundViewHolder.layoutImage.setOnClickListener(new ItemClickListener(backgroundViewHolder, item, adapterPosition, 0));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Linear scan that returns the first item whose groupName equals the needle, or -1; with names
     * [gallery, nature, city] a search for city returns 2. An item with a null groupName throws
     * when the scan reaches it.
     */
    public final int findPositionOf(String needle) {
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).groupName.equals(needle)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Records the old selection before replacing it so both rows can be rebound; each side is
     * skipped when it is -1, so going from -1 to 3 refreshes only row 3.
     */
    public final void setSelectedPosition(int p1) {
        previousPosition = selectedPosition;
        selectedPosition = p1;
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition);
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listeners.
        public final BackgroundAdapter adapter = BackgroundAdapter.this;
        public final ShapeableImageView image;
        public final View selectedBorder;
        public final LinearLayout line;
        public final RelativeLayout layoutImage;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageViewItem1);
            selectedBorder = itemView.findViewById(R.id.selectedBorder);
            line = itemView.findViewById(R.id.line);
            layoutImage = itemView.findViewById(R.id.layoutImage);
            // Every tile becomes a square of itemSize pixels and the line is half as wide; with
            // itemSize 120 the line is 60 wide and 120 tall.
            layoutImage.getLayoutParams().width = itemSize;
            layoutImage.getLayoutParams().height = itemSize;
            line.getLayoutParams().height = itemSize;
            line.getLayoutParams().width = itemSize / 2;
        }
    }
}
