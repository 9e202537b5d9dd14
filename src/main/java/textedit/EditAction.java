/*
 * On release of the icon the event calls the view's editCurrentSticker; this class handles no
 * other icon event.
 */
package textedit;

import android.view.MotionEvent;

import app.collage.sticker.StickerIcon;
import sticker.StickerView;

/** Icon event: asks the view's listeners to edit the selected sticker. */
public class EditAction implements StickerIcon.IconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.editCurrentSticker();
    }
}
