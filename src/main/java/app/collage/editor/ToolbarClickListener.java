/*
 * Click handler that passes its owner fragment to BlurEffectFragment's static applyBlurEffect.
 */
package app.collage.editor;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
   public final BlurEffectFragment owner;

   public ToolbarClickListener(BlurEffectFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      BlurEffectFragment.applyBlurEffect(owner);
   }
}
