/*
 * Builds a crop view in code, loads the bitmap into it and wraps it in a plain alert dialog. The
 * listener is called only from OK, with whatever getCroppedBitmap returns; cancel closes the
 * dialog with no call.
 */
package crop;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;

import com.cameditor.views.simplecropview.SimpleCropImageView;

/** Shows the photo in a crop view; OK hands the cropped bitmap to the listener. */
public final class CropDialog {
    public interface OnCropListener {
        void onCropped(Bitmap bitmap);
    }

    /**
     * No instances; only the static show method is used.
     */
    private CropDialog() {
    }

    public static void show(Context context, final OnCropListener listener, Bitmap bitmap) {
        // Created with a null attribute set because it is built in code, not inflated from a
        // layout.
        final SimpleCropImageView cropView = new SimpleCropImageView(context, null);
        cropView.setImageBitmap(bitmap);
        new AlertDialog.Builder(context)
                .setView(cropView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onCropped(cropView.getCroppedBitmap()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
