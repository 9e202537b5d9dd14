package pattern;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import emoticon.EmoticonAdapter;

/** Square grid cells of pattern drawables. */
public class PatternAdapter extends EmoticonAdapter {
    private final int size;

    public PatternAdapter(Context context, int[] items, int size) {
        super(context, items);
        this.size = size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) super.getView(position, convertView, parent);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }
}
