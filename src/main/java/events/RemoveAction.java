/*
 * Bound to a sticker icon; when the finger lifts, it removes the current sticker from the view the
 * icon belongs to.
 */
package events;

import android.view.MotionEvent;

import app.collage.sticker.StickerIcon;
import sticker.StickerView;

/** Icon event: deletes the selected sticker. */
public class RemoveAction implements StickerIcon.IconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
