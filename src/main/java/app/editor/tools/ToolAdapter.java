/*
 * Feeds a RecyclerView with the main editor's tool row and tracks which row is highlighted. The
 * constructor chooses a fixed tool list from mode n. On every bind, onBindViewHolder sets the
 * label, the icon and a fresh ToolClickListener, then colors the row by comparing its position
 * with selectedPosition. ToolClickListener reports the tool to the listener and, for rows inside
 * the limit computed here, moves selectedPosition and asks for both affected rows to be rebound,
 * which recolors them. isPhoto sets that limit, and useColor switches highlighting off entirely.
 */
package app.editor.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import compat.ColorResourceUtils;

import java.util.ArrayList;

public final class ToolAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final  ToolSelectionListener listener;
    /**
     * The row highlighted in the main color. It starts at 0, so the first row appears selected
     * before any click. Only ToolClickListener changes it.
     */
    public int selectedPosition = 0;
    /**
     * Chooses the highlight limit: 2 when true, 4 otherwise.
     */
    public final boolean isPhoto;
    public final ArrayList<ToolItem> items = new ArrayList<>();

    public final class ToolItem {
        public final int icon;
        public final ToolAction type;
        public final String title;
        public ToolItem(String t, int i, ToolAction toolType) {
            title = t;
            icon = i;
            type = toolType;
        }
    }

    /**
     * Fills items from mode n. The context is kept because binding later resolves colors through
     * it.
     */
    public ToolAdapter(Context context, ToolSelectionListener listener, int n, boolean isPhoto) {
        this.context = context;
        this.isPhoto = isPhoto;
        this.listener = listener;
        // Mode 0 fails with a NullPointerException before any item is added.
        if (n == 0) {
            throw new NullPointerException();
        }
        // Cases 0, 2, 3 and 4 cover modes 1, 3, 4 and 5, with seven, seven, five and four tools.
        // Other values, including 2, match no case and leave items empty.
        switch (n-1){
            case 0:{
                items.add(new ToolItem(context.getString(R.string.puzzle_layout), R.drawable.puzzle_ic_collage, ToolAction.LAYOUT));
                items.add(new ToolItem(context.getString(R.string.puzzle_bg), R.drawable.ic_background, ToolAction.BACKGROUND));
                items.add(new ToolItem(context.getString(R.string.puzzle_border), R.drawable.ic_adjust, ToolAction.SPACE));
                items.add(new ToolItem(context.getString(R.string.puzzle_ratio), R.drawable.ic_tool_ratio, ToolAction.RATIO));
                items.add(new ToolItem(context.getString(R.string.puzzle_filter), R.drawable.ic_filter, ToolAction.FILTER));
                items.add(new ToolItem(context.getString(R.string.puzzle_sticker), R.drawable.ic_sticker, ToolAction.STICKER));
                items.add(new ToolItem(context.getString(R.string.edit_text_name), R.drawable.ic_text, ToolAction.TEXT));
                break;
            }
            // Mode 3 matches mode 1 except that the spacing tool uses the collage_space label and
            // blur replaces filter.
            case 2:{
                items.add(new ToolItem(context.getString(R.string.puzzle_layout), R.drawable.puzzle_ic_collage, ToolAction.LAYOUT));
                items.add(new ToolItem(context.getString(R.string.puzzle_bg), R.drawable.ic_background, ToolAction.BACKGROUND));
                items.add(new ToolItem(context.getString(R.string.collage_space), R.drawable.ic_adjust, ToolAction.SPACE));
                items.add(new ToolItem(context.getString(R.string.puzzle_ratio), R.drawable.ic_tool_ratio, ToolAction.RATIO));
                items.add(new ToolItem(context.getString(R.string.puzzle_blur), R.drawable.ic_tool_blur, ToolAction.BLUR));
                items.add(new ToolItem(context.getString(R.string.puzzle_sticker), R.drawable.ic_sticker, ToolAction.STICKER));
                items.add(new ToolItem(context.getString(R.string.edit_text_name), R.drawable.ic_text, ToolAction.TEXT));
                break;
            }
            case 3:{
                items.add(new ToolItem(context.getString(R.string.puzzle_bg), R.drawable.ic_background, ToolAction.BACKGROUND));
                items.add(new ToolItem(context.getString(R.string.puzzle_ratio), R.drawable.ic_tool_ratio, ToolAction.RATIO));
                items.add(new ToolItem(context.getString(R.string.puzzle_blur), R.drawable.ic_tool_blur, ToolAction.BLUR));
                items.add(new ToolItem(context.getString(R.string.puzzle_sticker), R.drawable.ic_sticker, ToolAction.STICKER));
                items.add(new ToolItem(context.getString(R.string.edit_text_name), R.drawable.ic_text, ToolAction.TEXT));
                break;
            }
            // Mode 5 is the only set with the template and change-photo tools.
            case 4:{
                items.add(new ToolItem(context.getString(R.string.puzzle_template), R.drawable.ic_edit_template, ToolAction.TEMPLATE));
                items.add(new ToolItem(context.getString(R.string.puzzle_sticker), R.drawable.ic_sticker, ToolAction.STICKER));
                items.add(new ToolItem(context.getString(R.string.edit_text_name), R.drawable.ic_text, ToolAction.TEXT));
                items.add(new ToolItem(context.getString(R.string.puzzle_change), R.drawable.ic_editor_changebg, ToolAction.CHANGE_PHOTO));
                break;
            }
        }
    }
    /**
     * When false, binding leaves label and icon colors untouched and clicks no longer move
     * selectedPosition.
     */
    public boolean useColor = true;


    public interface ToolSelectionListener {
        void onToolSelected(ToolAction toolAction);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ToolViewHolder toolViewHolder = (ToolViewHolder) holder;
        ToolItem item = items.get(i);
        toolViewHolder.label.setText(item.title);
        toolViewHolder.icon.setImageResource(item.icon);
        // only the first few positions can stay highlighted as selected
        int max = this.isPhoto ? 2 : 4;
        // A new listener is built on each bind so that it captures the position the row has now.
        // When a holder is recycled for another row, its old listener is replaced.
        toolViewHolder.wrapper.setOnClickListener(new ToolClickListener(toolViewHolder,toolViewHolder.getAbsoluteAdapterPosition(),max));
        int absolute = toolViewHolder.getAbsoluteAdapterPosition();
        if (!this.useColor) {
            return;
        }
        int selected = this.selectedPosition;
        Context context = this.context;
        // A row gets the main color only when it is the selected row and the selection is within
        // max. For example, with isPhoto true, max is 2, so selectedPosition 2 highlights row 2
        // while selectedPosition 3 would highlight nothing.
        if (selected != absolute || selected > max) {
            // Every other row is reset to the primary text color explicitly, since a recycled view
            // may still carry the highlight from the row it showed before.
            toolViewHolder.label.setTextColor(ColorResourceUtils.getColor(context, R.color.textColorPrimary));
            toolViewHolder.icon.setColorFilter(ColorResourceUtils.getColor(context, R.color.textColorPrimary));
            return;
        }
        toolViewHolder.label.setTextColor(ColorResourceUtils.getColor(context, R.color.mainColor));
        toolViewHolder.icon.setColorFilter(ColorResourceUtils.getColor(context, R.color.mainColor));

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses this one layout whatever the view type. The layout must contain wrapTool,
        // imgToolIcon and txtTool for the holder's lookups.
        return new ToolViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.puzzle_row_editing_tools, viewGroup, false));
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;
        public final ConstraintLayout wrapper;
        public ToolViewHolder( View view) {
            super(view);
            icon =(ImageView) view.findViewById(R.id.imgToolIcon);
            label =(TextView) view.findViewById(R.id.txtTool);
            wrapper =(ConstraintLayout) view.findViewById(R.id.wrapTool);
        }

        // the adapter that created this holder
        ToolAdapter getOwnerAdapter() {
            return ToolAdapter.this;
        }
    }
}
