/*
 * Shared base for rows of drawables where one can be chosen. Subclasses supply the count,
 * drawableAt and onPicked. Binding sets each square's background and shows the selection mark only
 * on selectedPosition. A click moves that mark, rebinds all rows and then reports the position.
 */
package app.collage.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

/**
 * A row of drawables (mirror thumbnails, background styles, gradients): the selected one shows its
 * mark, and a tap marks the row and reports the position to onPicked.
 */
public abstract class DrawableRowAdapter extends RecyclerView.Adapter {
    /**
     * The row that shows its mark; subclasses set the starting value, and a value that matches no
     * row shows none.
     */
    public int selectedPosition;

    public abstract int drawableAt(int position);

    public abstract void onPicked(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowViewHolder rowHolder = (RowViewHolder) holder;
        rowHolder.squareView.setBackgroundResource(drawableAt(position));
        // Setting GONE on the other rows matters because holders are recycled and could still show
        // an old mark.
        rowHolder.selectionView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    public final class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final ImageView selectionView;

        public RowViewHolder(View itemView) {
            super(itemView);
            squareView = itemView.findViewById(R.id.square_view);
            selectionView = itemView.findViewById(R.id.imageSelection);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION comes back while the row's data is changing and has not been laid out
            // yet; such clicks are ignored.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            // Rebinds every row, so the old mark hides and the new one shows.
            notifyDataSetChanged();
            // Reported after the mark moves, so the subclass sees the new selection.
            onPicked(selectedPosition);
        }
    }
}
