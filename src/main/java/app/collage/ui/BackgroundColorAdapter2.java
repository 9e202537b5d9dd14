/*
 * Supplies a RecyclerView with background swatches: one or two labelled drawable entries followed
 * by solid colors, each parsed with Color.parseColor from an entry of the list that
 * androidx.activity.p.n() yields. onCreateViewHolder inflates each row, and onBindViewHolder
 * paints it either as a color or as a drawable resource, depending on ColorItem.useColor.
 * onBindViewHolder also shows a selection image on the row whose position equals selectedPosition.
 * A tap in ColorViewHolder updates selectedPosition, rebinds every row, then passes the tapped
 * item to the listener. Which constructor runs decides the leading entries and which index is the
 * default.
 */
package app.collage.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.collage.editor.BackgroundEditorFragment;

public final class BackgroundColorAdapter2 extends RecyclerView.Adapter {
    public final OnColorSelectedListener listener;
    public final ArrayList items;
    /**
     * Index of the entry whose tap clears the selection instead of marking it; it is 1 with the
     * listener constructor and 0 with the fragment constructor.
     */
    public int defaultPosition;
    /**
     * Row that shows the selection image, with -1 meaning none; no constructor sets it, so it
     * starts at 0 and the first row is marked until a tap changes it.
     */
    public int selectedPosition;

    public interface OnColorSelectedListener {
        void onColorSelected(ColorItem colorItem);

    }

    public final class ColorItem {
        public final int color;
        public final String label;
        /**
         * When false, color holds a drawable resource id rather than a color value; only the
         * single-argument constructor sets it true.
         */
        public boolean useColor;

        public ColorItem(int i, String str) {
            this.color = i;
            this.label = str;
        }

        public ColorItem(int i) {
            this.color = i;
            this.label = "";
            this.useColor = true;
        }
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final View squareView;
        public final ImageView selectionImage;

        public ColorViewHolder(View view) {
            super(view);

            this.squareView = view.findViewById(R.id.square_view);
            this.selectionImage = (ImageView) view.findViewById(R.id.imageSelection);
            RelativeLayout linStyle = (RelativeLayout) view.findViewById(R.id.filterRoot);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps on a row being removed or not yet laid out report NO_POSITION and are ignored,
            // which also keeps the items.get call below in range.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // tapping the default item clears the selection
            if (position != BackgroundColorAdapter2.this.defaultPosition) {
                BackgroundColorAdapter2.this.selectedPosition = position;
            } else {
                BackgroundColorAdapter2.this.selectedPosition = -1;
            }
            // Rebinds all rows, so the old selection image is hidden as well as the new one shown.
            BackgroundColorAdapter2.this.notifyDataSetChanged();

            // The listener gets the tapped item even when it is the default one, so it sees that
            // tap though no row ends up marked.
            var itemColor = (ColorItem) BackgroundColorAdapter2.this.items.get(position);
            BackgroundColorAdapter2.this.listener.onColorSelected(itemColor);
        }
    }

    public BackgroundColorAdapter2(OnColorSelectedListener listener) {
        this.defaultPosition = 0;
        this.items = new ArrayList();
        this.listener = listener;
        // Replaces the 0 set above, because here index 0 is Blur and index 1 is Color, so tapping
        // Color clears the selection.
        this.defaultPosition = 1;
        this.items.add(new ColorItem(R.drawable.background_blur, "Blur"));
        this.items.add(new ColorItem(R.drawable.ic_colored, "Color"));

        ArrayList colors= androidx.activity.p.n();
        // Stops two short of the list's size, so its final two entries get no swatch; with a list
        // of 10, rows 2 through 9 hold its first 8 colors.
        for (int i = 0; i < colors.size() -2; i++) {
            this.items.add(new ColorItem(Color.parseColor((String) colors.get(i))));
        }
    }


    public BackgroundColorAdapter2(BackgroundEditorFragment listener) {
        this.defaultPosition = 0;
        this.items = new ArrayList();
        this.listener = listener;
        // Only Color precedes the palette here, so it sits at index 0 and is the default, and
        // every palette entry is added.
        this.defaultPosition = 0;
        this.items.add(new ColorItem(R.drawable.ic_colored, "Color"));
        ArrayList colors= androidx.activity.p.n();
        for (int i = 0; i < colors.size(); i++) {
            this.items.add(new ColorItem(Color.parseColor((String) colors.get(i))));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ColorViewHolder instances.
        ColorViewHolder colorViewHolder= (ColorViewHolder) holder;
        ColorItem colorItem= (ColorItem) this.items.get(position);
        if (colorItem.useColor) {
            colorViewHolder.squareView.setBackgroundColor(colorItem.color);
        } else {
            colorViewHolder.squareView.setBackgroundResource(colorItem.color);
        }

        if (this.selectedPosition == position) {
            colorViewHolder.selectionImage.setVisibility(View.VISIBLE);
        } else {
            colorViewHolder.selectionImage.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false));
    }
}
