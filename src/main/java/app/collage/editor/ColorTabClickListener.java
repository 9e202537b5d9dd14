/*
 * Switches the splash editor to its grayscale view when clicked. It restyles the three mode
 * buttons so the gray one reads as selected, then swaps the splash view's display bitmap and
 * redraws.
 */
package app.collage.editor;

import android.view.View;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.module.draw.SplashView;

import compat.ColorResourceUtils;

public final class ColorTabClickListener implements View.OnClickListener {
    public final SplashEffectFragment fragment;

    public ColorTabClickListener(SplashEffectFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public void onClick(View view) {
        SplashEffectFragment splashFragment = this.fragment;
        splashFragment.grayButton.setBackgroundResource(R.drawable.background_selected_color);
        splashFragment.colorButton.setBackgroundResource(R.drawable.background_unselected);
        splashFragment.zoomButton.setBackgroundResource(R.drawable.background_unselected);
        splashFragment.grayButton.setColorFilter(ColorResourceUtils.getColor(splashFragment.listener, R.color.mainColor));
        splashFragment.colorButton.setColorFilter(ColorResourceUtils.getColor(splashFragment.listener, R.color.textColorPrimary));
        splashFragment.zoomButton.setColorFilter(ColorResourceUtils.getColor(splashFragment.listener, R.color.textColorPrimary));
        SplashView splashView = splashFragment.drawingView;
        // Mode 0 is set together with the grayscale display bitmap below, and the view is
        // refreshed only after both are in place.
        splashView.mode = 0;
        // The grayscale bitmap is built from originalBitmap on each click, not from the bitmap
        // currently on display.
        splashView.displayBitmap = SplashEffectFragment.toGrayscale(splashFragment.originalBitmap);
        // Copies the view's current matrix into its nine-value array so the stored values match
        // the transform before the refresh.
        splashView.matrix.getValues(splashView.matrixValues);
        splashFragment.drawingView.refresh();
        splashFragment.drawingView.getClass();
    }
}
