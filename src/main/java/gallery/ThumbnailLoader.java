/*
 * Loads a small MediaStore thumbnail by id and rotates it only when needed.
 */
package gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;

/** MediaStore thumbnails of photos, turned upright by their orientation. */
public final class ThumbnailLoader {
    private ThumbnailLoader() {
    }

    /** The photo's mini thumbnail rotated by orientation degrees, or null when it can't be read. */
    public static Bitmap load(Context context, int id, int orientation) {
        Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id,
                MediaStore.Images.Thumbnails.MINI_KIND, null);
        // An orientation of 0 returns the thumbnail itself, with no copy.
        if (bitmap == null || orientation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        // Returns a new, filtered bitmap of the whole thumbnail; at 90 or 270 degrees its width
        // and height swap, so 512x384 becomes 384x512.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
