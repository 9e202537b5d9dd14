package app.collage.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;

/**
 * Background styles for the ratio canvas: the blurred photo first, then gradient drawables. A tap
 * marks the row and reports its item.
 */
public final class BackgroundStyleAdapter extends RecyclerView.Adapter {
    public final BaseCollageActivity activity;
    public final OnBackgroundStyleSelectedListener listener;
    public final ArrayList<BackgroundStyleItem> items = new ArrayList<>();
    public int selectedPosition;

    public interface OnBackgroundStyleSelectedListener {
        void onBackgroundSelected(BackgroundStyleItem item);
    }

    public static final class BackgroundStyleItem {
        public final String label;
        public final int resourceId;

        public BackgroundStyleItem(String label, int resourceId) {
            this.label = label;
            this.resourceId = resourceId;
        }
    }

    public BackgroundStyleAdapter(BaseCollageActivity activity, OnBackgroundStyleSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
        items.add(new BackgroundStyleItem("Blur", R.drawable.background_blur));
        int[] gradients = {R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3,
                R.drawable.gradient_4, R.drawable.gradient_5, R.drawable.gradient_6};
        for (int gradient : gradients) {
            items.add(new BackgroundStyleItem("", gradient));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(v0_2.d(parent, R.layout.item_color_radtio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StyleViewHolder styleHolder = (StyleViewHolder) holder;
        styleHolder.squareView.setBackgroundResource(items.get(position).resourceId);
        styleHolder.selectionView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class StyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final ImageView selectionView;

        public StyleViewHolder(View itemView) {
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
