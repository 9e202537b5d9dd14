/*
 * Runs once the OverlayEditFragment's content root has been laid out. It copies the root's size to
 * the fragment and its EffectPhotoView, rescales the source bitmap to that size, and loads it as
 * both the original and the filtered bitmap.
 */
package app.collage.editor;

import android.view.ViewTreeObserver;

import com.pelbevex.photo.collage.fragment.overlay.EffectPhotoView;
import bitmaps.BitmapScaler;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OverlayEditFragment owner;

    public LayoutReadyListener(OverlayEditFragment overlayEditFragment) {
        this.owner = overlayEditFragment;
    }

    @Override
    public final void onGlobalLayout() {
        this.owner.canvasWidth = this.owner.contentRoot.getWidth();
        this.owner.canvasHeight = this.owner.contentRoot.getHeight();
        // The aspect ratio is width over height as floats; for example, 1080 by 1440 gives 0.75.
        this.owner.filterPhotoView.setRatio(((float) this.owner.canvasWidth) / ((float) this.owner.canvasHeight));
        EffectPhotoView view = this.owner.filterPhotoView;
        view.layoutWidth = this.owner.canvasWidth;
        view.layoutHeight = this.owner.canvasHeight;
        view.requestLayout();
        // The rescaled bitmap replaces sourceBitmap in the fragment, so later filters work at
        // canvas size.
        this.owner.sourceBitmap = BitmapScaler.scale(this.owner.sourceBitmap, this.owner.canvasWidth, this.owner.canvasHeight);
        this.owner.filterPhotoView.setBitmapOrigin(this.owner.sourceBitmap);
        this.owner.filterPhotoView.setFilterBitmap(this.owner.sourceBitmap);
        // The current opacity setting is applied at once, so the first frame matches the seekbar.
        this.owner.filterPhotoView.setOpacityFilterBitmap(this.owner.opacitySeekBar.getProgress());
        // The listener removes itself so this setup runs only on the first layout pass.
        this.owner.contentRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
