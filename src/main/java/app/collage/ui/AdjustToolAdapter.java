/*
 * Binds the adjust tools' FilterItem list into rows inflated from item_editing, one row per item.
 * The list is held by reference, so changes to it show once the adapter is notified.
 */
package app.collage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.adjust.FilterItem;

/**
 * Icon and label rows of the adjust tool list. Taps are handled by the list's touch listener.
 */
public final class AdjustToolAdapter extends RecyclerView.Adapter {
    public final ArrayList<FilterItem> items;

    public AdjustToolAdapter(ArrayList<FilterItem> items) {
        this.items = items;
    }

    /**
     * Looks up both views once per inflated row, so binding only sets the text and the drawable.
     */
    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ToolViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.imageViewShowArt);
            name = (TextView) view.findViewById(R.id.text_view_tool_name);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterItem item = this.items.get(position);
        ((ToolViewHolder) holder).name.setText(item.label);
        ((ToolViewHolder) holder).icon.setImageDrawable(item.icon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editing, parent, false));
    }
}
