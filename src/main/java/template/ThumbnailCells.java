/*
 * Base adapter for thumbnail grids. Subclasses supply the image source and the tap handling by
 * position, and this class inflates the cells, loads the images and wires the taps.
 */
package template;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbevex.photo.collage.R;

/**
 * The cells of a template or frame-art page: each shows its thumbnail (a loading image until it
 * arrives), and a tap reports the cell's position to onCellClick.
 */
public abstract class ThumbnailCells extends RecyclerView.Adapter<ThumbnailCells.Holder> {

    public abstract String thumbAt(int position);

    public abstract void onCellClick(int position);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to the parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Glide.with(view) ties the request to that view's lifecycle. into on a reused cell
        // replaces its earlier request, so an old thumbnail cannot land in a recycled cell.
        Glide.with(holder.thumb).load(thumbAt(position))
                .placeholder(R.drawable.icon_loading_resource).into(holder.thumb);
        // The position is read at tap time, because the bound position may be stale after changes.
        // A cell that was just removed reports NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> onCellClick(holder.getAbsoluteAdapterPosition()));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.imageViewTemplate);
        }
    }
}
