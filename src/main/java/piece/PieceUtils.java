package piece;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.InputStream;

/**
 * Photo loading and angle helpers of the older collage screen.
 */
public final class PieceUtils {

    /** The angle in degrees of (x, y) around (centerX, centerY), growing clockwise on screen. */
    public static float getAngle(float x, float y, float centerX, float centerY) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    /**
     * The longer side to load each of count photos at: the screen's longer side, at most maxSize,
     * for three photos, and in proportion for more or fewer.
     */
    public static int getTargetSize(Context activity, int count, float maxSize) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float side = Math.min(maxSize, Math.max(metrics.widthPixels, metrics.heightPixels));
        return (int) (side * 3.0f / count);
    }

    /** The longer side of a saved collage: twice maxSize, or the screen's longer side if larger. */
    public static int getMaxOutputSize(Context activity, float maxSize) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return (int) Math.max(maxSize * 2.0f, Math.max(metrics.widthPixels, metrics.heightPixels));
    }

    /** Decodes a file with its longer side at most size; null if it is no image. */
    public static Bitmap decodeFile(String path, int size, boolean scrapbook) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, size);
        options.inJustDecodeBounds = false;
        return fit(BitmapFactory.decodeFile(path, options), size, 0);
    }

    /** Loads a MediaStore image by id, turned upright by its orientation, longer side at most size. */
    public static Bitmap loadBitmap(Context activity, long id, int orientation, int size, boolean scrapbook) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options, size);
            options.inJustDecodeBounds = false;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                return fit(BitmapFactory.decodeStream(in, null, options), size, orientation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int sampleSize(BitmapFactory.Options options, int size) {
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (side / (sample * 2) >= size) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap fit(Bitmap bitmap, int size, int orientation) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1.0f, size / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale == 1.0f && orientation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
