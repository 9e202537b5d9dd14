/*
 * Callback passed with a style image load from PixlabFragment. On success it hides the loading
 * view and records the constructor's position as the adapter's selected style. On failure it hides
 * the loading view and shows the can_not_connect_internet message.
 */
package app.collage.editor;

import android.graphics.Bitmap;

import app.collage.ShareUtils;
import loading.LoadCallback;
import com.pelbevex.photo.collage.R;

public final class ImageLoadCallback3 implements LoadCallback<Bitmap> {
   public final PixlabFragment owner;
   public final int position;

   public ImageLoadCallback3(PixlabFragment owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onSuccess(Bitmap bitmap) {
      Bitmap selectedBitmap = bitmap;
      owner.setLoading(false);
      owner.styleAdapter.selectedPosition = position;
   }

   @Override
   public final void onFailure() {
      owner.setLoading(false);
      ShareUtils.showToast(owner.listener, owner.listener.getResources().getString(R.string.can_not_connect_internet));
   }
}
