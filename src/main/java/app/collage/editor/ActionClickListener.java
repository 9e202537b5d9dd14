/*
 * Closes the owning MirrorFragment through its dismissSafely method whenever the view this
 * listener is attached to is clicked.
 */
package app.collage.editor;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
   public final MirrorFragment owner;

   public ActionClickListener(MirrorFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      this.owner.dismissSafely();
   }
}
