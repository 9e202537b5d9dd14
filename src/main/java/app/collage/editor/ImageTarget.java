/*
 * Glide target for MagicFragment. When the bitmap is ready it hides the loading view and passes
 * the bitmap to runSegmentation; a failed load only hides the loading view.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageTarget extends CustomTarget<Bitmap> {
   public ImageTarget(MagicFragment owner) {
      this.owner = owner;
   }

   public final MagicFragment owner;

   @Override
   public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
      Bitmap loadedBitmap = bitmap;
      owner.setLoading(false);
      owner.runSegmentation(loadedBitmap);
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
      owner.setLoading(false);
   }

   /**
    * No bitmap reference is kept here, so there is nothing to release when Glide clears the
    * target.
    */
   @Override
   public final void onLoadCleared(Drawable placeholderDrawable) {
   }
}
