/*
 * Puts a newly loaded bitmap into the template screen. It replaces the entry at index in the
 * activity's bitmap list, sets the bitmap on the piece at the collage view's selected index and
 * redraws. Null and recycled bitmaps are ignored.
 */
package app.callbacks;

import android.graphics.Bitmap;

import com.pelbevex.photo.collage.activities.TemplateActivity;

import app.collage.listener.BitmapCallback;
import app.collage.view.CollageView;
import app.collage.view.PieceSet;

public final class TemplateBitmapCallback implements BitmapCallback {

    public final TemplateActivity.ItemLoader owner;
    public final int index;

    public TemplateBitmapCallback(TemplateActivity.ItemLoader owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        int index = this.index;
        TemplateActivity activity = owner.activity;
        if (bitmap == null) {
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        try {
            // Any exception, such as an index outside bitmapList or pieces, is only logged, and
            // the redraw is then skipped.
            activity.bitmapList.set(index, bitmap);
            CollageView collageView = activity.collageView;
            PieceSet pieceSet = collageView.pieceSet;
            if (pieceSet != null) {
                // The piece is chosen by selectedIndex rather than by index, so the list slot and
                // the updated piece can differ.
                pieceSet.pieces[collageView.selectedIndex].setBitmap(bitmap);
            }
            collageView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
