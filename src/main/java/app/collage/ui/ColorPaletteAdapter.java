/*
 * Lists brush colors for the photo editor's paint tool, taking hex strings from
 * androidx.activity.p.n() and painting each row with the parsed color. Tapping a row makes it the
 * selected one and passes its color to the current brush view, if there is one. All rows are then
 * rebound so the selection image follows.
 */
package app.collage.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import java.util.ArrayList;

import paint.BrushHolder;
import paint.BrushView;
import app.host.EditorHost;

public final class ColorPaletteAdapter
        extends RecyclerView.Adapter {
    public final EditorHost host;
    /**
     * Each element is cast to String and passed to Color.parseColor, so every entry must be a
     * color string that method accepts, or binding throws.
     */
    public final ArrayList colors;
    /**
     * Defaults to 0, which marks the first color before any tap.
     */
    public int selectedPosition;

    public ColorPaletteAdapter(EditorHost host) {
        this.host = host;
        this.colors = androidx.activity.p.n();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return new PaletteViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PaletteViewHolder holder = (PaletteViewHolder) viewHolder;
        String color = (String) colors.get(position);
        holder.squareView.setBackgroundColor(Color.parseColor(color));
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

    public final class PaletteViewHolder
            extends RecyclerView.ViewHolder {
        public final View squareView;

        public final ImageView selectionView;

        public PaletteViewHolder(View itemView) {
            super(itemView);

            this.squareView = itemView.findViewById(R.id.square_view);
            this.selectionView = (ImageView) itemView
                    .findViewById(R.id.imageSelection);
            ImageView img_lock_pro = (ImageView) itemView
                    .findViewById(R.id.img_lock_pro);

            // Only the color square takes taps, not the whole row.
            squareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the layout position, the index shown on screen, to pick the color
                    // string.
                    selectedPosition = getLayoutPosition();
                    String color = (String) colors.get(selectedPosition);
                    // The host must be a PhotoEditorActivityApp, because its paint controller
                    // holds the brush view; any other host makes the cast throw.
                    BrushHolder brushHolder = ((PhotoEditorActivityApp) host).paintController;
                    int parseColor = Color.parseColor(color);
                    BrushView brushView = brushHolder.brushView;
                    // With no brush view the selection still moves, but no brush is recolored.
                    if (brushView != null) {
                        brushView.setBrushColor(parseColor);
                    }
                    // Rebinds every row, since the previously selected index is overwritten above
                    // and cannot be notified on its own.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
