package app.collage.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;
import app.collage.mirror.MirrorItem;

/**
 * A row of mirror thumbnails. A tap marks the row and reports its position.
 */
public final class MirrorAdapter extends RecyclerView.Adapter {
    public final BaseCollageActivity activity;
    public final ArrayList<MirrorItem> items;
    public final OnMirrorSelectedListener listener;
    public int selectedPosition;

    public interface OnMirrorSelectedListener {
        void onMirrorSelected(int position);
    }

    public MirrorAdapter(BaseCollageActivity activity, ArrayList<MirrorItem> items, OnMirrorSelectedListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MirrorViewHolder(v0_2.d(parent, R.layout.item_color_radtio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MirrorViewHolder mirrorHolder = (MirrorViewHolder) holder;
        mirrorHolder.thumbnail.setBackgroundResource(items.get(position).drawableId);
        mirrorHolder.selectionView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class MirrorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View thumbnail;
        public final ImageView selectionView;

        public MirrorViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.square_view);
            selectionView = itemView.findViewById(R.id.imageSelection);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedPosition = getAbsoluteAdapterPosition();
            notifyDataSetChanged();
            listener.onMirrorSelected(selectedPosition);
        }
    }
}
