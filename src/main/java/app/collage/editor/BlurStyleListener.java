/*
 * Puts the blur fragment into blur painting. It highlights the blur button, resets the eraser and
 * zoom buttons to the unselected look, and points the drawing view's paint at the blurred bitmap
 * through a newly built shader.
 */
package app.collage.editor;

import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.module.draw.BlurView;
import compat.ColorResourceUtils;

public final class BlurStyleListener implements View.OnClickListener {
   public final BlurEffectFragment owner;

   public BlurStyleListener(BlurEffectFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      BlurEffectFragment frag = this.owner;
      frag.blurButton.setBackgroundResource(R.drawable.background_selected_color);
      frag.blurButton.setColorFilter(ColorResourceUtils.getColor(frag.listener, R.color.mainColor));
      frag.eraserButton.setColorFilter(ColorResourceUtils.getColor(frag.listener, R.color.textColorPrimary));
      frag.zoomButton.setColorFilter(ColorResourceUtils.getColor(frag.listener, R.color.textColorPrimary));
      frag.eraserButton.setBackgroundResource(R.drawable.background_unselected);
      frag.zoomButton.setBackgroundResource(R.drawable.background_unselected);
      frag.drawingView.mode = 0;
      frag.drawingView.shaderBitmap = frag.blurBitmap;
      // Snapshots the view's current matrix into its matrixValues array before the paint is
      // changed.
      frag.drawingView.matrix.getValues(frag.drawingView.matrixValues);
      BlurView view = frag.drawingView;
      // The shader has to be rebuilt because shaderBitmap was just replaced. CLAMP on both axes
      // repeats the blurred bitmap's edge pixels for any stroke that falls outside its bounds.
      BitmapShader shader = new BitmapShader(view.shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      view.paint.setShader(shader);
      view.refresh();
   }
}
