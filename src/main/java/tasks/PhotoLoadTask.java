/*
 * An async task whose listener calls always come in one order: onStart before the work, then
 * onLoaded or onError, then onFinish. The background step decodes in two passes: the first reads
 * only the size, which picks a power-of-two sample size. The second decodes, and a single matrix
 * then scales and rotates the result.
 */
package tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

import app.collage.AppConstants;
import app.collage.loading.EditorLoader;
import async.BackgroundTask;

/**
 * Loads the picked photo (a file path) for the editor: decoded at most AppConstants.maxHeight on
 * its longer side and turned upright by its EXIF orientation. A path that is no image gives
 * onError.
 */
public final class PhotoLoadTask extends BackgroundTask {
    public final Context context;
    public final EditorLoader.Listener listener;

    public PhotoLoadTask(Context context, EditorLoader.Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
    }

    @Override
    public final Object doInBackground(Object arg) {
        String path = (String) arg;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        // A file that is not a decodable image leaves the sizes unset, so the longer side is not
        // positive and the task ends in onError.
        if (longer <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles the sample size while halving again would still leave at least maxHeight.
        // Example with a 4000-pixel side and a limit of 1000: 2000 passes (2), 1000 passes (4),
        // 500 stops, so the decode is about 1000 pixels. Images smaller than the limit keep sample
        // size 1.
        while (longer / (sampleSize * 2) >= AppConstants.maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            // getRotationDegrees gives the clockwise turn that the EXIF orientation asks for.
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            // Unreadable EXIF leaves degrees at 0, so the photo is kept as decoded and not turned.
            e.printStackTrace();
        }
        // min with 1 means the image is only ever shrunk, never enlarged; it trims what sampling
        // left above maxHeight.
        float scale = Math.min(1f, AppConstants.maxHeight / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (degrees == 0 && scale == 1f) {
            // No rotation and no scaling is needed, so the decoded bitmap is returned as is,
            // without a copy.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Scaling is applied before the rotation. Rotating by 90 or 270 swaps width and height in
        // the new bitmap.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public final void onPostExecute(Object result) {
        if (result == null) {
            listener.onError();
        } else {
            listener.onLoaded((Bitmap) result);
        }
        // onFinish runs on both the success path and the error path.
        listener.onFinish();
    }
}
