/*
 * Binds an array of drawable resource ids as bordered image tiles, one per entry. In the item
 * layout only the main image frame is shown; the other frames, the dot and the lock icon are
 * hidden. Selection lives in selectedPosition. DrawableClickListener reads drawables,
 * useResourceIds, listener and selectedPosition through the holder, reports the tap and rebinds
 * the affected rows. The listener passed in is a CollageActivity.ColorSelectionCallback, stored as
 * a SelectionListener.
 */
package collage.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CollageActivity.ColorSelectionCallback;
import com.pelbevex.photo.collage.views.RoundedFrameLayout;

public final class DrawableListAdapter extends SelectableAdapter {
    /**
     * getItemCount and binding read this array directly, so if it is replaced the RecyclerView
     * must be notified before the list shows the new length.
     */
    public int[] drawables;
    public final SelectionListener listener;
    public final int normalBorderColor;
    public final int selectedBorderColor;
    /**
     * Starts at 0, so the first tile is highlighted until a click or clearSelection; -1 matches no
     * row.
     */
    public int selectedPosition;
    /**
     * False makes clicks report the row position; true makes them report drawables[position]. The
     * constructor leaves it false.
     */
    public boolean useResourceIds;

    public DrawableListAdapter(int[] iArr, ColorSelectionCallback selectionListener, int i, int i2) {
        this.useResourceIds = false;
        this.drawables = iArr;
        this.listener = selectionListener;
        this.normalBorderColor = i;
        this.selectedBorderColor = i2;
        this.useResourceIds = false;
    }

    @Override // collage.picker.SelectableAdapter
    public final void clearSelection() {
        this.selectedPosition = -1;
    }

    @Override // collage.picker.SelectableAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.drawables.length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DrawableViewHolder drawableViewHolder = (DrawableViewHolder) viewHolder;
        // The image is taken from index i, so i must be within drawables or an
        // ArrayIndexOutOfBoundsException is thrown.
        drawableViewHolder.image.setImageResource(this.drawables[i]);
        int position = drawableViewHolder.getAbsoluteAdapterPosition();
        if (drawableViewHolder.adapter.selectedPosition == position) {
            drawableViewHolder.frame.setBorderColor(drawableViewHolder.adapter.selectedBorderColor);
        } else {
            drawableViewHolder.frame.setBorderColor(drawableViewHolder.adapter.normalBorderColor);
        }
        // Every visibility is set on each bind, so a recycled holder keeps no state from an
        // earlier bind.
        drawableViewHolder.noneFrame.setVisibility(View.GONE);
        drawableViewHolder.pickerFrame.setVisibility(View.GONE);
        drawableViewHolder.frame.setVisibility(View.VISIBLE);
        drawableViewHolder.dot.setVisibility(View.GONE);
        drawableViewHolder.lockIcon.setVisibility(View.GONE);
        drawableViewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        drawableViewHolder.frame.setOnClickListener(new DrawableClickListener(drawableViewHolder, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied against
        // the RecyclerView.
        return new DrawableViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_data, (ViewGroup) null));
    }

    public final class DrawableViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        final DrawableListAdapter adapter = DrawableListAdapter.this;
        public final RoundedFrameLayout frame;
        public final RoundedFrameLayout noneFrame;
        public final RoundedFrameLayout pickerFrame;
        public final View lockIcon;
        public final View dot;
        public final View colorIcon;
        public final View dot2;

        public DrawableViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivItem);
            ImageView ivItem2 = view.findViewById(R.id.ivItem2);
            ImageView ivNone = view.findViewById(R.id.ivNone);
            ImageView ivPicker = view.findViewById(R.id.ivPicker);
            this.frame = view.findViewById(R.id.rfItem);
            this.pickerFrame = view.findViewById(R.id.rfPicker);
            this.noneFrame = view.findViewById(R.id.rfNone);
            lockIcon = view.findViewById(R.id.img_lock_pro);
            this.dot = view.findViewById(R.id.viewDot);
            this.dot2 = view.findViewById(R.id.viewDot2);
            this.colorIcon = view.findViewById(R.id.ivColor);
        }
    }
}
