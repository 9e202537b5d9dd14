package app.collage.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

/**
 * Background chosen from the app's own drawables (the gradients): the item names its resource and
 * the listener receives the chosen item. A tap marks the row.
 */
public final class BackgroundResourceAdapter extends RecyclerView.Adapter {
    public final OnBackgroundSelectedListener listener;
    public final ArrayList<ResourceItem> items = new ArrayList<>();
    public int selectedPosition = -1;

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(ResourceItem background);
    }

    public static final class ResourceItem {
        public int resId;
    }

    public BackgroundResourceAdapter(OnBackgroundSelectedListener listener) {
        this.listener = listener;
        int[] gradients = {R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3,
                R.drawable.gradient_4, R.drawable.gradient_5, R.drawable.gradient_6};
        for (int gradient : gradients) {
            ResourceItem item = new ResourceItem();
            item.resId = gradient;
            items.add(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResourceViewHolder(v0_2.d(parent, R.layout.item_color_radtio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResourceViewHolder resourceHolder = (ResourceViewHolder) holder;
        resourceHolder.squareView.setBackgroundResource(items.get(position).resId);
        resourceHolder.selectionView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ResourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final ImageView selectionView;

        public ResourceViewHolder(View itemView) {
            super(itemView);
            squareView = itemView.findViewById(R.id.square_view);
            selectionView = itemView.findViewById(R.id.imageSelection);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedPosition = getAbsoluteAdapterPosition();
            notifyDataSetChanged();
            listener.onBackgroundSelected(items.get(selectedPosition));
        }
    }
}
