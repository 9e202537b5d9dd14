/*
 * Glide target that delivers a pattern bitmap to two places: the holder's image view and slot 0 of
 * an array shared with PatternClickListener. A tap therefore applies exactly the bitmap this load
 * produced; slot 0 stays null until onResourceReady runs and becomes null again on onLoadCleared.
 */
package collage.picker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapTarget extends CustomTarget<Bitmap> {
    public final Bitmap[] bitmapResult;
    public final PatternListAdapter.PatternViewHolder viewHolder;

    public BitmapTarget(PatternListAdapter.PatternViewHolder patternViewHolder, Bitmap[] bitmapArr) {
        this.viewHolder = patternViewHolder;
        this.bitmapResult = bitmapArr;
    }

    /**
     * The array and the image are reset when the load is cleared, as the bitmap may be reused.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.bitmapResult[0] = null;
        this.viewHolder.image.setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.bitmapResult[0] = bitmap;
        this.viewHolder.image.setImageBitmap(bitmap);
    }
}
