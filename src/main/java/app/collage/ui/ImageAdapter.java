/*
 * Lists saved creations from a CreationFileEntry list supplied by the caller, loading each entry's
 * path into an image with Glide. Each bind attaches a PositionClickListener in mode 0 to the image
 * and a DeleteClickListener to the delete button, and both hold the bound position. Both listeners
 * reach back to the adapter through ImageViewHolder.outer(): the delete listener to remove from
 * items, and the click listener to read listener.
 */
package app.collage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CreationActivity;

import creation.CreationFileEntry;

import java.util.ArrayList;

/**
 * Adapter for the saved creations, each with a delete button.
 */
public final class ImageAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The list passed in is stored as is, so the caller and DeleteClickListener change the same
     * list the adapter shows.
     */
    public final ArrayList<CreationFileEntry> items;
    /**
     * Read by PositionClickListener through the holder and cast back to
     * CreationActivity.CreationItemHolder.
     */
    public final ItemActionListener listener;

    public ImageAdapter(Context context, ArrayList creationFileEntry, CreationActivity.CreationItemHolder listener) {
        this.context = context;
        this.items = creationFileEntry;
        this.listener = listener;
    }

    public static interface ItemActionListener {}

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView deleteButton;

        public ImageViewHolder(View view) {
            super(view);
            RelativeLayout relativeLayoutContent = (RelativeLayout) view.findViewById(R.id.relativeLayoutContent);
            image = (ImageView) view.findViewById(R.id.imageViewFrontEnd);
            deleteButton = (ImageView) view.findViewById(R.id.imageViewDelete);
        }

        /**
         * Lets listeners built outside this class reach the adapter that owns a holder.
         */
        final ImageAdapter outer() {
            return ImageAdapter.this;
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<CreationFileEntry> list = this.items;
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder frontEndHolder = (ImageViewHolder) holder;
        // The absolute position is read from the holder and used both for the lookup and for both
        // listeners.
        int pos = frontEndHolder.getAbsoluteAdapterPosition();
        CreationFileEntry creationFileEntry = this.items.get(pos);
        com.bumptech.glide.Glide.with(this.context)
            .load(creationFileEntry.path)
            .into(frontEndHolder.image);

        frontEndHolder.image.setOnClickListener(
            new PositionClickListener(holder, pos, 0));
        frontEndHolder.deleteButton.setOnClickListener(
            new DeleteClickListener(frontEndHolder, creationFileEntry, pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int mode) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(inflate);
    }
}
