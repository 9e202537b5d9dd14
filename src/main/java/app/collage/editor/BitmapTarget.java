/*
 * Counterpart of BitmapLoadCallback for the second wing image, which it stores in tempBitmap2.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import targets.ImageTarget;

public final class BitmapTarget extends ImageTarget<Bitmap> {
    public final WingsFragment owner;
    public final int index;

    public BitmapTarget(WingsFragment owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    @Override public final void onResourceReady(Bitmap result) {
        owner.tempBitmap2 = result;
        // The wing is shown only once tempBitmap has also arrived.
        if (owner.tempBitmap != null) {
            owner.setLoading(false);
            owner.wingsAdapter.setSelectedPosition(index);
            WingsFragment.showWingLayers(owner, owner.tempBitmap, owner.tempBitmap2);
        }
    }

    @Override public final void onLoadFailed(Drawable errorDrawable) {
        // A failure only hides the loading overlay; the selection is left unchanged.
        owner.setLoading(false);
    }

    @Override public final void onLoadCleared(Drawable placeholder) {
    }
}
