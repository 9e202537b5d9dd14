/*
 * Stores one of the two wing images. Whichever of this callback and BitmapTarget finishes second
 * hides the loading overlay, selects the wing at index and shows both layers. A failure restores
 * the previous selection and shows a connection error.
 */
package app.collage.editor;

import android.graphics.Bitmap;

import com.pelbevex.photo.collage.R;

import app.collage.ShareUtils;
import loading.LoadCallback;

public final class BitmapLoadCallback implements LoadCallback<Bitmap> {
    public final WingsFragment owner;
    public final int index;

    public BitmapLoadCallback(WingsFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override public final void onSuccess(Bitmap result) {
        owner.tempBitmap = result;
        if (owner.tempBitmap2 != null) {
            owner.setLoading(false);
            owner.wingsAdapter.setSelectedPosition(index);
            WingsFragment.showWingLayers(owner, owner.tempBitmap, owner.tempBitmap2);
        }
    }

    @Override public final void onFailure() {
        owner.setLoading(false);
        owner.wingsAdapter.setSelectedPosition(owner.wingsAdapter.previousPosition);
        ShareUtils.showToast(owner.listener, owner.listener.getResources().getString(R.string.can_not_connect_internet));
    }
}
