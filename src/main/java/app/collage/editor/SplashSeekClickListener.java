/*
 * Clicking applies the size seek bar's value to the splash drawing view's brush, then rebuilds the
 * brush and redraws.
 */
package app.collage.editor;

import android.view.View;

import com.pelbevex.photo.collage.module.draw.SplashView;

public final class SplashSeekClickListener implements View.OnClickListener {
   public final SplashEffectFragment owner;

   public SplashSeekClickListener(SplashEffectFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      SplashEffectFragment frag = this.owner;
      SplashView targetView = frag.drawingView;
      targetView.scale = (float)1;
      // With scale reset to 1, the brush is the progress plus 10: progress 0 gives 10 and progress
      // 40 gives 50. sizeSeekBar is static, so every instance reads the same bar.
      targetView.brushSize = (float)(SplashEffectFragment.sizeSeekBar.getProgress() + 10) / targetView.scale;
      targetView = frag.drawingView;
      targetView.updateBrush();
      targetView.refresh();
   }
}
