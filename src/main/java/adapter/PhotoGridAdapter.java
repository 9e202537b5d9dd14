/*
 * Shows one folder's photos, with currentDirectoryIndex choosing the folder from the list it was
 * given. Item count, binding and taps all read getCurrentPhotos(), so changing the index and
 * rebinding switches the folder. A tap reports the photo, the current size of selectedPhotos and
 * whether its file can be read to photoSelectListener. Taps do nothing until that listener is set.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbevex.photo.collage.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.OnPhotoSelectListener;
import model.Photo;
import model.PhotoDirectory;

/**
 * The picker grid: the photos of the current folder. A tap hands the photo to the select
 * listener; in multi-select mode the selection starts with the caller's original photos.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {
    public final Context context;
    public final List<PhotoDirectory> directories;
    /**
     * The constructor seeds this with the caller's original photos, and its size is the count each
     * tap reports.
     */
    public final ArrayList<Photo> selectedPhotos = new ArrayList<>();
    public final boolean singleSelect;
    public OnPhotoSelectListener photoSelectListener;
    // Every caller passes false; the picker's own camera button takes photos.
    public boolean showCamera;
    public int currentDirectoryIndex = 0;
    public int selectedIndex = -1;

    public PhotoGridAdapter(Context context, List<PhotoDirectory> directories, List<Photo> originalPhotos, boolean singleSelect) {
        this.context = context;
        this.directories = directories;
        this.singleSelect = singleSelect;
        if (originalPhotos != null) {
            selectedPhotos.addAll(originalPhotos);
        }
    }

    public List<Photo> getCurrentPhotos() {
        // An index past the end, for example with an empty folder list, yields an empty list, so
        // the grid shows nothing instead of throwing.
        if (currentDirectoryIndex >= directories.size()) {
            return new ArrayList<>();
        }
        return directories.get(currentDirectoryIndex).photos;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.pickimage_item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        Photo photo = getCurrentPhotos().get(position);
        Glide.with(context).load(photo.path).centerCrop().placeholder(R.drawable.pickimage_ic_adapter_noimage).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not taken from position, because the holder
                // may have been rebound since. NO_POSITION means the item is being removed.
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || photoSelectListener == null) {
                    return;
                }
                Photo tapped = getCurrentPhotos().get(pos);
                // A photo whose file is gone can't be opened.
                boolean needDefaultImage = !new File(tapped.path).canRead();
                if (singleSelect) {
                    // Only single-select mode records the tapped position.
                    selectedIndex = pos;
                    photoSelectListener.onPhotoSelected(tapped, selectedPhotos.size(), needDefaultImage);
                } else {
                    // Each pick is its own item, so one photo may be picked more than once.
                    photoSelectListener.onPhotoSelected(new Photo(tapped.id, tapped.path), selectedPhotos.size(), needDefaultImage);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return getCurrentPhotos().size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.pickimageItemPhoto);
        }
    }
}
