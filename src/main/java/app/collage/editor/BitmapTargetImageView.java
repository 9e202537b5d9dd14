package app.collage.editor;

import fragments.SegmentFragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import imageload.BitmapTarget;

public final class BitmapTargetImageView extends BitmapTarget<Bitmap> {
   public final SegmentFragment owner;

   public BitmapTargetImageView(SegmentFragment owner) {
      super();
      this.owner = owner;
   }

   /**
    * Loading is cleared on both success and failure.
    */
   @Override
   public final void onResourceReady(Object resource) {
      Bitmap bitmap = (Bitmap)resource;
      this.owner.setLoading(false);
      this.owner.backgroundImage.setImageBitmap(bitmap);
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
      this.owner.setLoading(false);
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
   }
}
