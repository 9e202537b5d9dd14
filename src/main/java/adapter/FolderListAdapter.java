/*
 * Feeds one row per PhotoDirectory to the folder list, reading name, photo count and cover path
 * straight from the list it was given. That list is kept by reference, not copied. getItemId
 * returns the position, so ids are not stable across list changes.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelbevex.photo.collage.R;

import java.util.List;

import model.PhotoDirectory;

/**
 * The rows of the folder popup: cover, name and photo count of each folder.
 */
public class FolderListAdapter extends BaseAdapter {
    public final Context context;
    public final List<PhotoDirectory> directories;

    public FolderListAdapter(Context context, List<PhotoDirectory> directories) {
        this.context = context;
        this.directories = directories;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given, so all three fields are set on every call to
        // overwrite the previous folder's values.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.pickimage_item_folder, parent, false);
        PhotoDirectory directory = directories.get(position);
        ((TextView) view.findViewById(R.id.pickimageFolderName)).setText(directory.name);
        ((TextView) view.findViewById(R.id.pickimageFolderCount)).setText(String.valueOf(directory.photos.size()));
        // The placeholder shows until the cover loads, and centerCrop fills the cover view.
        Glide.with(context).load(directory.coverPath).centerCrop()
                .placeholder(R.drawable.pickimage_ic_adapter_noimage).into((ImageView) view.findViewById(R.id.pickimageFolderCover));
        return view;
    }
}
