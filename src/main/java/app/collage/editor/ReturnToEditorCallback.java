/*
 * Closes the AdjustFragment through dismissSafely once the action it was given to reports
 * completion.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class ReturnToEditorCallback implements ActionCallback {
   public final AdjustFragment fragment;

   public ReturnToEditorCallback(AdjustFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onComplete() {
      this.fragment.dismissSafely();
   }
}
