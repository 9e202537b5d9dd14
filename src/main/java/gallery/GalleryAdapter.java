/*
 * Adapts a list of tiles to a grid, rebinding every part of a recycled view so that nothing
 * carries over from the tile it showed before.
 */
package gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbevex.photo.collage.R;

import java.util.List;

/** Square tiles of albums (cover, name and count) or photos (thumbnail and pick count). */
public class GalleryAdapter extends BaseAdapter {
    private final Context context;
    private final int imageWidth;
    /**
     * Public so a caller can swap the list; the grid sees the change after notifyDataSetChanged.
     */
    public List<GalleryItem> items;

    public GalleryAdapter(Context context, List<GalleryItem> items, int imageWidth) {
        this.context = context;
        this.items = items;
        this.imageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the items' own ids, not their positions.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.gallery_grid_item, null);
            // Set only on inflation, since a recycled view keeps its square imageWidth size.
            view.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));
        }
        // The thumbnail is read from MediaStore on every bind, on the calling thread.
        GalleryItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.imgSelect)).setImageBitmap(
                ThumbnailLoader.load(context, item.id, item.orientation));
        TextView name = view.findViewById(R.id.tvName);
        // An album named Camera with count 12 reads "Camera (12)"; photos hide the label and give
        // up its space.
        name.setText(item.isAlbum ? item.name + " (" + item.count + ")" : "");
        name.setVisibility(item.isAlbum ? View.VISIBLE : View.GONE);
        TextView selected = view.findViewById(R.id.tvSelectedItemCount);
        selected.setText(String.valueOf(item.selectedCount));
        // INVISIBLE rather than GONE keeps the badge's space when the count is 0.
        selected.setVisibility(item.selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
