/*
 * Feeds an int array of drawable ids to a grid: one ImageView cell per entry, with the id as item
 * and the position as item id.
 */
package emoticon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** Grid cells of drawable icons. */
public class EmoticonAdapter extends BaseAdapter {
    private final Context context;
    private int[] items;

    public EmoticonAdapter(Context context, int[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only swaps the reference; the grid shows the new array once notifyDataSetChanged is called.
     */
    public void setItems(int[] items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell only when it is an ImageView; anything else is replaced by a
        // new one.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Lets the cell keep the drawable's aspect ratio when it is sized.
        view.setAdjustViewBounds(true);
        view.setImageResource(items[position]);
        return view;
    }
}
