/*
 * Receives a loaded bitmap for the collage screen and hands a mutable copy to its pattern view.
 * The copy is used as the pattern image when kind is 18 and as the blur image for any other kind.
 * A load error shows an image-error toast instead.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CollageActivity;

import app.collage.ShareUtils;
import app.collage.loader.BitmapResultListener;

public final class CollageBitmapCallback implements BitmapResultListener {

    public final int kind;
    public final CollageActivity activity;

    public CollageBitmapCallback(CollageActivity activity, int type) {
        this.activity = activity;
        this.kind = type;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        // A recycled bitmap cannot be copied, so it is dropped without any message to the user.
        if (!bitmap.isRecycled()) {
            // The copy keeps the original config and is mutable, so the pattern view never holds
            // the caller's bitmap.
            Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), true);
            if (this.kind == 18) {
                activity.patternView.setPatternBitmap(newBitmap, false);
            } else {
                CollageActivity collageActivity = activity;
                collageActivity.patternView.setBlurBitmap(newBitmap);
            }
        }
    }

    @Override
    public void onError() {
        Context context = activity;
        ShareUtils.showToast(context, context.getString(R.string.edit_str_image_error));
    }
}
