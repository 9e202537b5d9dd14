/*
 * Shows colour swatches with borders that mark the selection. The constructor builds the colour
 * list once by parsing each string from p.n() with Color.parseColor. Binding sets each swatch's
 * background from that list and attaches a ColorClickListener. Through the holder, the listener
 * reads colors, listener and selectedPosition from this adapter, reports the colour and moves the
 * highlight.
 */
package collage.picker;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.p;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.views.RoundedFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;

public final class ColorListAdapter extends SelectableAdapter implements View.OnClickListener {
    public final ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Starts at 0, so the first swatch is highlighted until a click or clearSelection; the -1 set
     * by clearSelection matches no row.
     */
    public int selectedPosition;
    public final SelectionListener listener;
    public final int normalBorderColor;
    public final int selectedBorderColor;

    public ColorListAdapter(SelectionListener selectionListener, int i, int i2) {
        this.listener = selectionListener;
        this.normalBorderColor = i;
        this.selectedBorderColor = i2;
        Iterator<String> it = p.n().iterator();
        while (it.hasNext()) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so one
            // bad entry aborts building the adapter; for example "#FF0000" becomes 0xFFFF0000.
            colors.add(Color.parseColor(it.next()));
        }
    }

    @Override // collage.picker.SelectableAdapter
    public final void clearSelection() {
        this.selectedPosition = -1;
    }

    @Override // collage.picker.SelectableAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        // The background is set straight from the parsed ARGB int, with no drawable or resource
        // lookup.
        colorViewHolder.colorView.setBackgroundColor(colors.get(i));
        int position = colorViewHolder.getAbsoluteAdapterPosition();
        if (colorViewHolder.adapter.selectedPosition == position) {
            colorViewHolder.frame.setBorderColor(colorViewHolder.adapter.selectedBorderColor);
        } else {
            colorViewHolder.frame.setBorderColor(colorViewHolder.adapter.normalBorderColor);
        }
        // Taps are taken on the frame; the listener keeps the position read at bind time.
        colorViewHolder.frame.setOnClickListener(new ColorClickListener(colorViewHolder, position));
    }

    @Override
    public void onClick(View view) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied against
        // the RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collage_color, (ViewGroup) null);
        ColorViewHolder colorViewHolder = new ColorViewHolder(inflate);
        inflate.setOnClickListener(this);
        return colorViewHolder;
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final RoundedFrameLayout frame;
        public final View colorView;
        final ColorListAdapter adapter = ColorListAdapter.this;

        public ColorViewHolder(View view) {
            super(view);
            colorView = view.findViewById(R.id.color_picker_view);
            frame = view.findViewById(R.id.rfColor);
        }
    }
}
