/*
 * An icon event that acts when the touch is released, passing its fixed direction to the view's
 * flip of the current sticker.
 */
package flip;

import android.view.MotionEvent;

import app.collage.sticker.StickerIcon;
import sticker.StickerView;

/** Icon event: mirrors the selected sticker; direction 0 flips it left-right, any other top-down. */
public class FlipAction implements StickerIcon.IconEvent {
    public final int direction;

    public FlipAction(int direction) {
        this.direction = direction;
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker(direction);
    }
}
