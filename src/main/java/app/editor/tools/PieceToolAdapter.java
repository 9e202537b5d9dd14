/*
 * Supplies a RecyclerView with a row of tool buttons for one collage piece, each row showing a
 * localized label and an icon. The constructor picks one of four fixed tool sets from its integer
 * argument and stores them in items, whose order is the display order. After that, getItemCount
 * and onBindViewHolder only read that list. onCreateViewHolder inflates the same row layout for
 * every view type, and each holder wires its row click once, at creation, to a ClickRouter built
 * from the holder and the number 6.
 */
package app.editor.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import app.callbacks.ClickRouter;

import java.util.ArrayList;

public final class PieceToolAdapter extends RecyclerView.Adapter {


    public final PieceToolSelectionListener listener;
    /**
     * Filled once by the constructor. Position n in the list is row n on screen, so reordering the
     * add calls reorders the toolbar.
     */
    public final ArrayList<PieceToolItem> items = new ArrayList<>();

    /**
     * Immutable description of one toolbar row: the label text already resolved from resources, a
     * drawable resource id for the icon, and the action the row stands for.
     */
    public final class PieceToolItem {

        public final ToolAction action;
        public final String title;
        public final int icon;

        public PieceToolItem(String title, int icon, ToolAction action) {
            this.title = title;
            this.icon = icon;
            this.action = action;
        }
    }

    /**
     * Caches the icon and label views of one inflated row so that binding does not look them up
     * again.
     */
    public final class PieceToolViewHolder extends RecyclerView.ViewHolder  {

        public final ImageView icon;
        public final TextView label;
        /**
         * Exposes the enclosing adapter instance, so code that receives only the holder can still
         * reach the items and the listener.
         */
        public final PieceToolAdapter adapter = PieceToolAdapter.this;
        public PieceToolViewHolder( View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.imgToolIcon);
            this.label = (TextView) view.findViewById(R.id.txtTool);
            // The click listener is registered once per holder, not on each bind, so the same
            // listener serves whichever item is bound to this row later.
            view.setOnClickListener(new ClickRouter(this, 6));
        }
    }

    /**
     * Callback type for a chosen piece action. It receives only the ToolAction, not the row
     * position.
     */
    public interface PieceToolSelectionListener {
        void onToolSelected(ToolAction item);
    }


    /**
     * Builds the item list once from mode i. The context is used here only to resolve label
     * strings and is not kept.
     */
    public PieceToolAdapter(Context context,PieceToolSelectionListener pieceToolSelectionListener, int i) {
        this.listener = pieceToolSelectionListener;
        // Zero is rejected with a NullPointerException before any item is added, so no adapter is
        // ever built with mode 0.
        if (i == 0) {
            throw new NullPointerException();
        }
        // Modes 1 to 4 map to cases 0 to 3. Any other non-zero value matches no case and leaves
        // items empty, so no rows are shown. Each case returns as soon as its list is complete.
        switch (i-1){
            // Mode 1 has eight tools, from swap and replace through the two flips.
            case 0:{
                this.items.add(new PieceToolItem(context.getString(R.string.collage_swap), R.drawable.ic_swaps, ToolAction.SWAP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_change), R.drawable.ic_editor_changebg, ToolAction.REPLACE));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_delete), R.drawable.ic_delete, ToolAction.DELETE));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_crop), R.drawable.ic_crop, ToolAction.CROP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_filter), R.drawable.ic_filter, ToolAction.FILTER));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_rotate), R.drawable.ic_rotate_right, ToolAction.ROTATE));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_h_flip), R.drawable.ic_flip_horizontal, ToolAction.H_FLIP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_v_flip), R.drawable.ic_flip_vertical, ToolAction.V_FLIP));
                return;
            }
            // Mode 2 is the largest set, with fourteen tools. It adds magic, fit, inside, both
            // rotations and zoom.
            case 1:{
                this.items.add(new PieceToolItem(context.getString(R.string.collage_change), R.drawable.ic_editor_changebg, ToolAction.REPLACE));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_magic), R.drawable.ic_frame_magic, ToolAction.MAGIC));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_swap), R.drawable.ic_swaps, ToolAction.SWAP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_delete), R.drawable.ic_delete, ToolAction.DELETE));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_filter), R.drawable.ic_filter, ToolAction.FILTER));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_crop), R.drawable.ic_crop, ToolAction.CROP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_fill), R.drawable.ic_collage_fit, ToolAction.FIT));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_inside), R.drawable.ic_collage_inside, ToolAction.INSIDE));
                // Two rows share the collage_rotate label here. Only the icon and the action,
                // ROTATE_LEFT versus ROTATE, tell them apart.
                this.items.add(new PieceToolItem(context.getString(R.string.collage_rotate), R.drawable.ic_rotate_left, ToolAction.ROTATE_LEFT));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_rotate), R.drawable.ic_rotate_right, ToolAction.ROTATE));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_h_flip), R.drawable.ic_flip_horizontal, ToolAction.H_FLIP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_v_flip), R.drawable.ic_flip_vertical, ToolAction.V_FLIP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_zoom_in), R.drawable.ic_zoom_in, ToolAction.ZOOM_IN));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_zoom_out), R.drawable.ic_zoom_out, ToolAction.ZOOM_OUT));
                return;
            }
            // Mode 3 has nine tools and no swap, replace or delete. It starts with magic and gives
            // left and right rotation their own labels.
            case 2: {
                this.items.add(new PieceToolItem(context.getString(R.string.collage_magic), R.drawable.ic_frame_magic, ToolAction.MAGIC));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_filter), R.drawable.ic_filter, ToolAction.FILTER));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_crop), R.drawable.ic_crop, ToolAction.CROP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_left), R.drawable.ic_rotate_left, ToolAction.ROTATE_LEFT));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_right), R.drawable.ic_rotate_right, ToolAction.ROTATE));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_h_flip), R.drawable.ic_flip_horizontal, ToolAction.H_FLIP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_v_flip), R.drawable.ic_flip_vertical, ToolAction.V_FLIP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_zoom_in), R.drawable.ic_zoom_in, ToolAction.ZOOM_IN));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_zoom_out), R.drawable.ic_zoom_out, ToolAction.ZOOM_OUT));
                return;
            }
            // Mode 4 has nine tools. It is like mode 1 without delete and with filter before crop,
            // plus zoom in and zoom out at the end.
            case 3: {
                this.items.add(new PieceToolItem(context.getString(R.string.collage_swap), R.drawable.ic_swaps, ToolAction.SWAP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_change), R.drawable.ic_editor_changebg, ToolAction.REPLACE));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_filter), R.drawable.ic_filter, ToolAction.FILTER));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_crop), R.drawable.ic_crop, ToolAction.CROP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_rotate), R.drawable.ic_rotate_right, ToolAction.ROTATE));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_h_flip), R.drawable.ic_flip_horizontal, ToolAction.H_FLIP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_v_flip), R.drawable.ic_flip_vertical, ToolAction.V_FLIP));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_zoom_in), R.drawable.ic_zoom_in, ToolAction.ZOOM_IN));
                this.items.add(new PieceToolItem(context.getString(R.string.collage_zoom_out), R.drawable.ic_zoom_out, ToolAction.ZOOM_OUT));
                return;
            }
        }
    }


    /**
     * The row count equals the list size fixed at construction, for example 14 in mode 2 and 0 for
     * an unmatched mode.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates PieceToolViewHolder
        // instances.
        PieceToolViewHolder pieceToolViewHolder = (PieceToolViewHolder) holder;
        // Position i indexes items directly. Click handling is not touched here because each
        // holder set it up once.
        PieceToolItem pieceToolItem = this.items.get(i);
        pieceToolViewHolder.label.setText(pieceToolItem.title);
        pieceToolViewHolder.icon.setImageResource(pieceToolItem.icon);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType argument is ignored. Inflating against the parent with attachToRoot false
        // gives the row the parent's layout params while RecyclerView attaches it itself.
        return new PieceToolViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.puzzle_row_piece_tools, viewGroup, false));
    }
}
