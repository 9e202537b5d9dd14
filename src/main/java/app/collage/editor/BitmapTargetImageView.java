/*
 * Glide target for SegmentFragment: a successful load ends the loading state and shows the bitmap
 * in ivTmp, while a failed load only ends the loading state.
 */
package app.collage.editor;

import fragments.SegmentFragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapTargetImageView extends CustomTarget<Bitmap> {
   public final SegmentFragment owner;

   public BitmapTargetImageView(SegmentFragment owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      Bitmap bitmap = (Bitmap)resource;
      this.owner.setLoading(false);
      this.owner.ivTmp.setImageBitmap(bitmap);
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
      // Failure leaves ivTmp unchanged and shows no message.
      this.owner.setLoading(false);
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
   }
}
