/*
 * Lists font styles as sample tiles in a RecyclerView and marks the chosen one with a darker
 * border. Binding applies each item's shadow settings to the tile label. A tap copies the tapped
 * style's shadow onto the editor fragment's preview text and stores it as the fragment's selected
 * font, then moves selectedPosition and rebinds every row. The listener field must hold a
 * CollageEditorFragment for a tap to reach the editor.
 */
package app.collage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.List;

import app.collage.editor.CollageEditorFragment;
import app.collage.model.FontStyles;

public final class FontAdapter extends RecyclerView.Adapter {
    public final Context context;

    public final List<FontStyles.FontItem> items;

    public int selectedPosition = 0;

    public final LayoutInflater inflater;

    public FontAdapter.FontSelectionListener listener;

    public FontAdapter(Context context, ArrayList<FontStyles.FontItem> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(inflater.inflate(R.layout.item_font, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives each row its own view type, so a holder bound for one row is
     * only reused for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FontViewHolder fontViewsHolder = (FontViewHolder) holder;
        FontStyles.FontItem item = items.get(position);
        // Shadow radius, offsets and colour come straight from the item.
        fontViewsHolder.label.setShadowLayer(
                item.shadowRadius,
                item.shadowDx,
                item.shadowDy,
                item.shadowColor
        );

        // border_black_view marks the selected row and border_view every other row.
        fontViewsHolder.wrapper.setBackground(androidx.core.content.ContextCompat.getDrawable(context, selectedPosition != position ? R.drawable.border_view : R.drawable.border_black_view));
    }

    public interface FontSelectionListener {

    }

    public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView label;
        public final ConstraintLayout wrapper;

        public FontViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text_view_font_item);
            wrapper = (itemView.findViewById(R.id.constraint_layout_wrapper_font_item));
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that has left the adapter reports NO_POSITION, and the tap is ignored.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                final int position = this.getAdapterPosition();
                CollageEditorFragment editorFragment = (CollageEditorFragment) listener;
                // The style is read from FontStyles.getFontList() at the tapped position, so that
                // list and items must share the same order.
                final FontStyles.FontItem item = (FontStyles.FontItem) FontStyles.getFontList().get(position);
                editorFragment.previewTextView.setShadowLayer(item.shadowRadius, item.shadowDx, item.shadowDy, item.shadowColor);
                // invalidate makes the preview redraw with the new shadow.
                editorFragment.previewTextView.invalidate();
                editorFragment.style.selectedFont = item;
            }
            selectedPosition = this.getAdapterPosition();
            // Every row is rebound, which redraws both the old and the new border.
            notifyDataSetChanged();
        }

    }
}
