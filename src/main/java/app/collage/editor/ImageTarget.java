package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class ImageTarget extends r6.c_2<Bitmap> {
   public ImageTarget(MagicFragment owner) {
      this.owner = owner;
   }

   public final MagicFragment owner;

   /**
    * Hides loading before starting segmentation on the loaded bitmap.
    */
   @Override
   public final void a(Object bitmap) {
      Bitmap loadedBitmap = (Bitmap)bitmap;
      owner.setLoading(false);
      owner.runSegmentation(loadedBitmap);
   }

   /**
    * Here only the loading state is cleared; no segmentation runs.
    */
   @Override
   public final void c(Drawable errorDrawable) {
      owner.setLoading(false);
   }

   @Override
   public final void h(Drawable placeholderDrawable) {
   }
}
