/*
 * Shows a list of sticker strings as images in a RecyclerView, with Glide loading each string into
 * its row. A tap sends that row's string to StickerListener.onStickerSelected. The list is held by
 * reference, so it must not change without the adapter being notified.
 */
package app.collage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class StickerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final StickerListener listener;
    public final java.util.List<String> stickers;

    public interface StickerListener {
        void onStickerSelected(String asset);
    }

    /**
     * The raw ArrayList is stored as a List<String>. Any element that is not a String throws
     * ClassCastException when it is read in onBindViewHolder or onClick.
     */
    public StickerAdapter(Context context, ArrayList stickers,
            StickerListener listener) {
        this.context = context;
        this.stickers = stickers;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerHolder = (StickerViewHolder) holder;
        String item = this.stickers.get(position);
        // Glide loads the image asynchronously, and calling into() on a recycled ImageView
        // replaces any earlier request for that view.
        Glide.with(this.context).load(item).into(stickerHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.image_view_item_sticker);
            ImageView imgLockPro = itemView.findViewById(R.id.img_lock_pro);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            getAbsoluteAdapterPosition();
            // The string is looked up by the tap's absolute adapter position, so it matches the
            // row as it currently sits in the list.
            StickerAdapter.this.listener.onStickerSelected(
                StickerAdapter.this.stickers.get(getAbsoluteAdapterPosition()));
        }
    }
}
