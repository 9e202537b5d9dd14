package state;

import android.graphics.Bitmap;

/** The bitmap the editor shows now. */
public final class ImageState {
    public Bitmap bitmap;
}
