/*
 * A CursorLoader whose query is fixed by the constructor; only the GIF choice changes it.
 */
package media;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * Loads the device's images from MediaStore, newest first: JPEG and PNG, and GIF too when
 * showGif is set.
 */
public class PhotoDirectoryLoader extends CursorLoader {
    /**
     * The folder callbacks read these columns by name, so dropping one makes getColumnIndexOrThrow
     * fail there.
     */
    static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED
    };

    public PhotoDirectoryLoader(Context context, boolean showGif) {
        // Three placeholders, plus a fourth when showGif is set, match the three or four MIME
        // types in the arguments; any added type needs both a placeholder and an argument.
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?" + (showGif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : ""),
                showGif ? new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"}
                        : new String[]{"image/jpeg", "image/png", "image/jpg"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }
}
