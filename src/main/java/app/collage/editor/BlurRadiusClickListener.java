/*
 * Clicking applies the size seek bar's value to the blur drawing view's brush and to the brush
 * preview, then rebuilds the brush and redraws.
 */
package app.collage.editor;

import android.view.View;

import com.pelbevex.photo.collage.module.draw.BlurView;

public final class BlurRadiusClickListener implements View.OnClickListener {
   public final BlurEffectFragment owner;

   public BlurRadiusClickListener(BlurEffectFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      BlurEffectFragment frag = this.owner;
      BlurView targetView = frag.drawingView;
      targetView.scale = (float)1;
      // Scale was just reset to 1, so the brush size is the progress plus 10, unchanged. Progress
      // 20 gives 30, and progress 0 gives the smallest size, 10.
      targetView.brushSize = (float)(frag.sizeSeekBar.getProgress() + 10) / targetView.scale;
      frag.brushView.setShapeRadiusRatio((float)(frag.sizeSeekBar.getProgress() + 10) / targetView.scale);
      targetView.updateBrush();
      targetView.refresh();
   }
}
