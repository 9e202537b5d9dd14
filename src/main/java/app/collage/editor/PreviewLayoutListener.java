/*
 * One-shot layout listener for FilterFragment: once the content area has been measured it sizes
 * previewView to it, scales sourceBitmap to the measured size and loads the result as both the
 * original and the filter bitmap, then unregisters itself.
 */
package app.collage.editor;

import android.view.ViewTreeObserver;

import com.pelbevex.photo.collage.fragment.overlay.EffectPhotoView;

import bitmaps.BitmapScaler;

public final class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final FilterFragment owner;

   public PreviewLayoutListener(FilterFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onGlobalLayout() {
      // selectedIndex and scrollOffset hold the measured width and height here.
      this.owner.selectedIndex = this.owner.contentRootView.getWidth();
      this.owner.scrollOffset = this.owner.contentRootView.getHeight();
      // The photo's own ratio, so the preview is the photo fitted into the content area. The float
      // cast avoids integer division: a 400 by 300 photo gives 1.33, not 1.
      this.owner.previewView.setRatio((float)this.owner.sourceBitmap.getWidth() / (float)this.owner.sourceBitmap.getHeight());
      EffectPhotoView previewView = this.owner.previewView;
      previewView.availableWidth = this.owner.selectedIndex;
      previewView.availableHeight = this.owner.scrollOffset;
      previewView.requestLayout();
      // sourceBitmap is replaced by the scaled copy, so later renders work on that copy.
      this.owner.sourceBitmap = BitmapScaler.scale(this.owner.sourceBitmap, this.owner.selectedIndex, this.owner.scrollOffset);
      this.owner.previewView.setBitmapOrigin(this.owner.sourceBitmap);
      this.owner.previewView.setFilterBitmap(this.owner.sourceBitmap);
      this.owner.previewView.setOpacityFilterBitmap(0x64);
      // Removing itself stops later layout passes from scaling sourceBitmap again.
      this.owner.contentRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
   }
}
