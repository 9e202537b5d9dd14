/*
 * Lists background choices for a ratio crop screen: a first Blur entry, then solid colors parsed
 * from the string list returned by androidx.activity.p.n(), leaving out that list's last two
 * entries. Each row paints either a drawable resource or a color, and the row at selectedPosition
 * shows a selection image. A tap stores the new position and applies the choice straight to the
 * RatioCropFragment passed in as the callback. It then rebinds every row so the marker moves.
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

import app.collage.editor.RatioCropFragment;
import dimens.DimensionUtils;

public final class BackgroundColorAdapter
        extends RecyclerView.Adapter {

    /**
     * Cast to RatioCropFragment on every tap, so the object given to the constructor must be that
     * fragment or any click throws ClassCastException.
     */
    public final BackgroundColorCallback callback;

    public final ArrayList colors =
            new ArrayList();

    /**
     * Defaults to 0, so the Blur entry is marked until the user taps another row.
     */
    public int selectedPosition;

    public interface BackgroundColorCallback { }

    public final class ColorItem {
        /**
         * Tells onBindViewHolder whether colorValue is an ARGB color or a drawable resource id;
         * only the one-argument constructor sets it to true.
         */
        public boolean isColor;
        public final int colorValue;
        public final String label;

        /**
         * This form stores a drawable resource id rather than a color and leaves isColor false, so
         * bind paints it as a resource.
         */
        public ColorItem(){
            this.colorValue = R.drawable.background_blur;
            this.label = "Blur";
        }

        public ColorItem(int colorValue) {
            this.colorValue = colorValue;
            this.label = "";
            this.isColor = true;
        }

    }

    public BackgroundColorAdapter(BackgroundColorCallback listener) {
        this.callback = listener;
        // The first entry shows the blurred background instead of a solid color
        colors.add(new ColorItem());
        ArrayList colorPickerColors = androidx.activity.p.n();
        // The loop stops at size minus 2. Example: for a list of 10 strings, entries 0 to 7 are
        // added, giving 9 rows in total with Blur. Each string must be accepted by
        // Color.parseColor, or construction throws.
        for (int i = 0; i < colorPickerColors.size() - 2; i++) {
            colors.add(new ColorItem(Color.parseColor((String) colorPickerColors.get(i))));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        ColorItem colorItem = (ColorItem) colors.get(position);

        // Colors go to setBackgroundColor and resource ids to setBackgroundResource; mixing them
        // up would read an id as a color or a color as an id.
        if (colorItem.isColor) {
            holder.squareView.setBackgroundColor(colorItem.colorValue);
        } else {
            holder.squareView.setBackgroundResource(colorItem.colorValue);
        }

        if (selectedPosition == position) {
            holder.selectionView.setVisibility(View.VISIBLE);
        } else {
            holder.selectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public final class ColorViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final ImageView selectionView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.squareView = itemView.findViewById(R.id.square_view);
            this.selectionView = itemView.findViewById(R.id.imageSelection);
            final RelativeLayout relativeLayout = itemView.findViewById(R.id.filterRoot);
            final ImageView imageView = itemView.findViewById(R.id.img_lock_pro);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            final BackgroundColorCallback colorCallback = callback;
            int position = getAdapterPosition();
            // A tap can arrive while the row is being removed or rebound, when the holder has no
            // adapter position, so it is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            final ColorItem colorItem = (ColorItem) colors.get(selectedPosition);
            RatioCropFragment fragment = (RatioCropFragment) colorCallback;
            if (colorItem.isColor) {
                fragment.ratioImageView.setBackgroundColor(colorItem.colorValue);
                // Solid colors add a 3 dp padding on every side of the image view, converted to
                // pixels with the fragment's listener as the context.
                int padding = DimensionUtils.dpToPx(fragment.listener, 3);
                fragment.ratioImageView.setPadding(padding, padding, padding, padding);
            } else {
                // Blur removes the padding and redraws the crop frame instead of setting a
                // background color.
                if (colorItem.label.equals("Blur")) {
                    fragment.ratioImageView.setPadding(0, 0, 0, 0);
                    fragment.cropFrame.invalidate();
                } else {
                    int padding2 = DimensionUtils.dpToPx(fragment.listener, 3);
                    fragment.ratioImageView.setPadding(padding2, padding2, padding2, padding2);
                    fragment.ratioImageView.setBackgroundColor(colorItem.colorValue);
                }
            }
            // Rebinds all rows, because the previously selected row is not tracked and cannot be
            // notified on its own.
            notifyDataSetChanged();
        }
    }
}
