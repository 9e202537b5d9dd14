/*
 * Connects a LoaderManager to the picker: it creates a PhotoDirectoryLoader, reads each delivered
 * cursor into a new list of folders and hands that list to the result callback. Ids and paths are
 * copied into Photo objects, so nothing from the cursor is kept after reading.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.List;

import model.Photo;
import model.PhotoDirectory;

/**
 * Creates the directory loader and groups its rows into folders by MediaStore bucket. The first
 * folder holds every photo; the others follow in the order their newest photo appears.
 */
public class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    public final Context context;
    public final PhotosResultCallback resultCallback;

    public PhotoDirLoaderCallbacks(Context context, PhotosResultCallback resultCallback) {
        this.context = context;
        this.resultCallback = resultCallback;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // args must be non-null; a missing SHOW_GIF key means no GIFs.
        return new PhotoDirectoryLoader(context, args.getBoolean("SHOW_GIF", false));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A finished loader may deliver no cursor when the provider is missing.
        if (data == null) {
            return;
        }
        List<PhotoDirectory> directories = new ArrayList<>();
        // Always the first entry, even when the cursor has no rows; in that case it is the only
        // folder and its cover stays null.
        PhotoDirectory all = new PhotoDirectory("ALL", context.getString(R.string.picker_all_photos));
        directories.add(all);
        // The cursor may be delivered again after a change, so it is read from the start.
        data.moveToPosition(-1);
        while (data.moveToNext()) {
            int imageId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            String bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
            String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            PhotoDirectory directory = null;
            for (PhotoDirectory d : directories) {
                if (bucketId != null && bucketId.equals(d.id)) {
                    directory = d;
                    break;
                }
            }
            if (directory == null) {
                directory = new PhotoDirectory(bucketId, name);
                // The first row of a bucket sets its cover, and the loader sorts newest first, so
                // the cover is the bucket's newest photo.
                directory.coverPath = path;
                directories.add(directory);
            }
            directory.photos.add(new Photo(imageId, path));
            // Each row makes two separate Photo objects, so ALL and the folder share no instances.
            // Rows A (bucket 1), B (bucket 2) and C (bucket 1) give ALL [A, B, C], bucket 1 [A, C]
            // and bucket 2 [B].
            all.photos.add(new Photo(imageId, path));
        }
        if (all.photos.size() > 0) {
            all.coverPath = all.photos.get(0).path;
        }
        // Called on every delivered cursor, always with a new list.
        resultCallback.onResultCallback(directories);
    }

    /**
     * Nothing refers to the cursor after onLoadFinished, so there is nothing to release here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Receives the folders of one load.
     */
    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }
}
