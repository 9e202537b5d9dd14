/*
 * Binds each TemplateFrame's thumb to a cell and marks the cell at selectedIndex with a
 * background. The adapter only reports taps. It never changes selectedIndex after construction, so
 * whoever handles a tap must update it and rebind.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import templates.TemplateFrame;

/**
 * The strip of a group's templates on the template screen; the selected one is marked and a tap
 * goes to the listener with its position.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    public final ArrayList<TemplateFrame> items;
    public final OnItemClickListener listener;
    /**
     * This is the adapter position of the marked cell, and a value outside 0..size-1 marks none.
     */
    public int selectedIndex;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public ItemAdapter(ArrayList<TemplateFrame> items, int selectedIndex, OnItemClickListener listener) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_strip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Glide.with(holder.thumb).load(items.get(position).thumb)
                .placeholder(R.drawable.icon_loading_resource).into(holder.thumb);
        // Resource 0 clears the background, which a recycled cell may still carry from a selected
        // item.
        holder.itemView.setBackgroundResource(position == selectedIndex ? R.drawable.background_selected : 0);
        // The position is read when tapped, so it stays correct after items move. It can be
        // NO_POSITION (-1) while an item is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAbsoluteAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.imageViewTemplate);
        }
    }
}
