/*
 * Shows a list of BeautyItem entries as image-only rows and reports taps by position. Each row is
 * inflated from item_body_beauty, bound to the item's image resource, and has its name text
 * cleared. A tap on a row goes from the view holder to the adapter's listener, when one has been
 * assigned.
 */
package app.beauty;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import app.body.BeautyItem;
import app.callbacks.BaseCollageActivity;

import java.util.ArrayList;
import java.util.List;

public final class BeautyAdapter extends RecyclerView.Adapter {
    public final List<BeautyItem> items;
    /**
     * Stays null until a caller assigns it, and taps made while it is null are dropped.
     */
    public ItemListener listener;
    public final Context context;
    private final int colorDefault = Color.parseColor("#FFFFFFFF");
    private final int selectedColor = Color.parseColor("#FFF82B34");

    public BeautyAdapter(BaseCollageActivity baseCollageActivity, ArrayList<BeautyItem> items) {
        this.items = items;
        context = baseCollageActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BeautyViewHolder(View.inflate(context, R.layout.item_body_beauty, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final BeautyViewHolder item_holder = (BeautyViewHolder) viewHolder;
        item_holder.imageView.setImageResource(items.get(i).getImageRes());
        // The label is always emptied, so the rows show only the image.
        item_holder.nameView.setText(null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemListener {
        /**
         * The default body is empty, so an implementer that ignores taps needs no override.
         */
        default void onItemClick(int position) {
        }
    }

    public final class BeautyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final TextView nameView;

        public BeautyViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            imageView = view.findViewById(R.id.imageViewShowArt);
            nameView = view.findViewById(R.id.text_view_tool_name);
        }

        @Override
        public void onClick(View view) {
            // This is the absolute position in the adapter. It can be RecyclerView.NO_POSITION
            // (-1) if the holder has been removed, and it is passed on unchanged.
            int position = getAbsoluteAdapterPosition();
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }
}
