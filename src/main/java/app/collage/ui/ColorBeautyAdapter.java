/*
 * Shows a fixed int array of colours as square swatches in a RecyclerView, one row per array
 * element. onCreateViewHolder inflates each row into a BeautyHolder, and onBindViewHolder paints
 * the swatch and shows the selection icon on the row whose position equals selectedPosition.
 * Nothing here handles taps, so the highlight moves only when other code writes selectedPosition
 * and rebinds the rows.
 */
package app.collage.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

public final class ColorBeautyAdapter extends RecyclerView.Adapter {
    /**
     * Index of the highlighted swatch; starting at 0 means the first colour shows its icon before
     * anything else is chosen.
     */
    public int selectedPosition;
    public final int[] colors;
    public final boolean isColor;

    public ColorBeautyAdapter(int[] color) {
        super();
        this.selectedPosition = 0;
        this.colors = color;
        this.isColor = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorBeautyAdapter.BeautyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_beauty, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorBeautyAdapter.BeautyHolder holder1 = (ColorBeautyAdapter.BeautyHolder)holder;
        // The colour index comes from the holder's absolute adapter position, not from the
        // position argument.
        int pos = holder1.getAbsoluteAdapterPosition();
        if (this.isColor) {
            holder1.squareView.setBackgroundColor(this.colors[pos]);
        } else {
            holder1.squareView.setBackgroundColor(this.colors[pos]);
        }

        holder1.squareView.invalidate();
        if (this.selectedPosition == pos) {
            holder1.selectionIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's layout space, so selected and unselected
            // rows measure the same.
            holder1.selectionIcon.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the array that was passed in; the constructor keeps that array by
        // reference, so later writes to it show up on the next bind.
        return this.colors.length;
    }

    public final class BeautyHolder extends RecyclerView.ViewHolder {
        public final View squareView;
        public final ImageView selectionIcon;

        public BeautyHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectionIcon = (ImageView)view.findViewById(R.id.imageSelection);
            RelativeLayout root = view.findViewById(R.id.filterRoot);
        }
    }
}
