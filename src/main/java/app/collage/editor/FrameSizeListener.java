/*
 * Once the content root has been laid out, copies its measured width and height into the frame
 * view's maximum bounds, a single time.
 */
package app.collage.editor;

import android.view.ViewTreeObserver;

public final class FrameSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final MagicFragment owner;

   public FrameSizeListener(MagicFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onGlobalLayout() {
      MagicFragment frag = this.owner;
      frag.frameView.maxWidth = (float)frag.contentRootView.getMeasuredWidth();
      frag.frameView.maxHeight = (float)frag.contentRootView.getMeasuredHeight();

      // Removing the listener makes this run once; if it stayed registered it would fire again on
      // every later layout pass.
      frag.contentRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
   }
}
