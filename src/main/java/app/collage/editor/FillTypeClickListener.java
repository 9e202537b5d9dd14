/*
 * Makes the zoom button the active tool on the splash effect screen. The zoom button gets the
 * selected background and the main color tint, while the person, color and gray buttons go back to
 * the unselected background and the primary text color. Finally the drawing view is put in mode 1.
 */
package app.collage.editor;

import compat.ColorResourceUtils;

import android.view.View;

import com.pelbevex.photo.collage.R;

public final class FillTypeClickListener implements View.OnClickListener {
   public final SplashEffectFragment owner;

   public FillTypeClickListener(SplashEffectFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      SplashEffectFragment frag = this.owner;
      frag.zoomButton.setBackgroundResource(R.drawable.background_selected_color);
      frag.personButton.setBackgroundResource(R.drawable.background_unselected);
      frag.colorButton.setBackgroundResource(R.drawable.background_unselected);
      frag.grayButton.setBackgroundResource(R.drawable.background_unselected);
      frag.zoomButton.setColorFilter(ColorResourceUtils.getColor(frag.listener, R.color.mainColor));
      frag.personButton.setColorFilter(ColorResourceUtils.getColor(frag.listener, R.color.textColorPrimary));
      frag.colorButton.setColorFilter(ColorResourceUtils.getColor(frag.listener, R.color.textColorPrimary));
      frag.grayButton.setColorFilter(ColorResourceUtils.getColor(frag.listener, R.color.textColorPrimary));
      // Only the mode field changes here; no refresh is requested.
      frag.drawingView.mode = 1;
   }
}
