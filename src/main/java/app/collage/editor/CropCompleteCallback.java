/*
 * Runs when the interstitial shown after cropping ends, and closes the crop dialog through the
 * task's enclosing fragment.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class CropCompleteCallback implements ActionCallback {
   public final CropFragment.CropTask task;

   public CropCompleteCallback(CropFragment.CropTask task) {
      this.task = task;
   }

   @Override
   public final void onDone() {
      this.task.outer.dismissSafely();
   }
}
