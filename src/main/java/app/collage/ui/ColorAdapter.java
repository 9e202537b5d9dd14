/*
 * Builds a palette of ColorItem entries from a list of color strings and shows each one as a
 * colored square, with a check icon on the picked square. A click in ColorViewHolder stores the
 * adapter position as selectedPosition, reports the item to the ColorSelectListener and rebinds
 * all rows, so onBindViewHolder moves the icon to the new pick. Nothing is selected until the
 * first click, because selectedPosition starts at -1.
 */
package app.collage.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

/**
 * Adapter for the drip color palette.
 */
public final class ColorAdapter extends RecyclerView.Adapter {
    public final ArrayList colors;
    public final ColorSelectListener listener;
    public int selectedPosition;

    public ColorAdapter(ColorSelectListener listener) {
        this.listener = listener;
        this.colors = new ArrayList();
        // -1 matches no position, so no icon shows at first.
        this.selectedPosition = -1;
        ArrayList list = androidx.activity.p.n();
        // the last two palette entries are left out
        for (int i = 0; i < list.size() - 2; i++) {
            // The loop bound is size minus two, so 20 strings give 18 squares and a list of two or
            // fewer gives none; each string must be in a form Color.parseColor accepts, or the
            // constructor throws IllegalArgumentException.
            this.colors.add(new ColorItem(Color.parseColor((String) list.get(i))));
        }
    }

    public final class ColorItem {
        public final int color;
        public final boolean isColorValue;

        /**
         * Every item built through this constructor has isColorValue true, so onBindViewHolder
         * takes the setBackgroundColor branch for it.
         */
        public ColorItem(int icon_color_res) {
            this.color = icon_color_res;
            this.isColorValue = true;
        }
    }

    public static interface ColorSelectListener {
        public void onColorSelected(ColorItem item);
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View square;
        public final ImageView selectedIcon;

        public ColorViewHolder(View view) {
            super(view);
            square = view.findViewById(R.id.square_view);
            selectedIcon = (ImageView) view.findViewById(R.id.view_selected);

            ImageView unlockIcon = (ImageView) view.findViewById(R.id.img_lock_pro);
            ConstraintLayout constraint_layout_wrapper_square_view =
                    (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_square_view);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int pos = getAdapterPosition();
            // A holder that is being removed or is not yet laid out reports NO_POSITION; returning
            // here avoids indexing colors with -1.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            ColorAdapter outer = ColorAdapter.this;

            // The selection is stored before the listener runs, so a listener that reads
            // selectedPosition sees the new pick.
            outer.selectedPosition = pos;
            ColorItem item = (ColorItem) outer.colors.get(pos);
            outer.listener.onColorSelected(item);
            // A full rebind lets the old pick lose its icon and the new one gain it in a single
            // pass.
            outer.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        ColorItem item = (ColorItem) colors.get(position);

        if (item.isColorValue) {
            viewHolder.square.setBackgroundColor(item.color);
        } else {
            viewHolder.square.setBackgroundResource(item.color);
        }

        if (this.selectedPosition == position) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_drip, parent, false);
        return new ColorViewHolder(view);
    }
}
