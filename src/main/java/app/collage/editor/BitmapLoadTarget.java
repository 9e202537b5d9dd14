/*
 * Glide target for one overlay image picked at position index in FilterFragment's folder list. On
 * success it selects that position, restores the saved opacity, gives the image to filterRenderer
 * and renders sourceBitmap through gpuImage into previewView; on failure it reverts the selection
 * and shows a no-connection toast.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.fragment.overlay.EffectPhotoView;

import app.collage.ShareUtils;
import adapter.EffectAdapter;
import effects.EffectItem;
import app.base.HostActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import jp.co.cyberagent.android.gpuimage.GPUImage;

public final class BitmapLoadTarget extends CustomTarget<Bitmap> {
   public final FilterFragment owner;
   public final int index;

   public BitmapLoadTarget(FilterFragment owner, int index) {
      super();
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      Bitmap resource2 = (Bitmap)resource;
      this.owner.setLoading(false);
      this.owner.folderAdapter.setSelectedPosition(this.index);
      this.owner.opacitySeekBar.setVisibility(View.VISIBLE);
      // Index -1 has no folder item to read, so the slider falls back to 50.
      if (this.index != -1) {
         EffectItem item = this.owner.folderItems.get(this.index).effect;
         this.owner.opacitySeekBar.setProgress(item.opacity);
      } else {
         this.owner.opacitySeekBar.setProgress(50);
      }

      // The overlay goes into the renderer before the renderer is set as the filter, so the render
      // below uses this image and not the previous one.
      this.owner.filterRenderer.setBitmap(resource2);
      this.owner.gpuImage.setImage(this.owner.sourceBitmap);
      this.owner.gpuImage.setFilter(this.owner.filterRenderer);
      EffectPhotoView previewView = this.owner.previewView;
      GPUImage gpuImage = this.owner.gpuImage;
      // getBitmapWithFilterApplied renders offscreen and returns a new bitmap, which becomes the
      // preview's filter layer.
      previewView.setFilterBitmap(gpuImage.getBitmapWithFilterApplied());
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
      this.owner.setLoading(false);
      EffectAdapter adapter = this.owner.folderAdapter;
      // Moves the highlight back to the item that was selected before this load started.
      adapter.setSelectedPosition(adapter.previousPosition);
      HostActivity activity = this.owner.listener;
      ShareUtils.showToast(activity, activity.getResources().getString(R.string.can_not_connect_internet));
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
   }
}
