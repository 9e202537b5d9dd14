package androidx.activity;

import android.view.MotionEvent;

import app.collage.sticker.StickerIcon;
import sticker.StickerView;

/** Icon event: centres the selected sticker horizontally in the view. */
public class q_2 implements StickerIcon.IconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.alignHorizontally();
    }
}
