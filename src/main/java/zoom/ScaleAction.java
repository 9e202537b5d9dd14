/*
 * Every move of the icon is passed to the view's zoomAndRotateCurrentSticker; on release the
 * view's stickerListener, only when one is set, hears onZoomFinished.
 */
package zoom;

import android.view.MotionEvent;

import app.collage.sticker.StickerIcon;
import sticker.StickerView;

/** Icon event: dragging the icon scales and rotates the selected sticker about its centre. */
public class ScaleAction implements StickerIcon.IconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        if (view.stickerListener != null) {
            view.stickerListener.onZoomFinished();
        }
    }
}
