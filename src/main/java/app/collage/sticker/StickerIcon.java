/*
 * A round touch handle drawn at x,y with the given radius. The owner sets x and y, draws the
 * handle, hit-tests touches with contains and forwards the press, move and release to iconEvent.
 */
package app.collage.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import sticker.StickerView;

/**
 * A corner handle of the selected sticker. position: 0 left-top, 1 right-top, 2 left-bottom,
 * 3 right-bottom. The tag names what it does; iconEvent does it.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int position;
    public final String tag;
    public IconEvent iconEvent;
    public float x;
    public float y;
    /**
     * Half the drawn size, and the hit-test distance, in the same units as x and y.
     */
    public float radius = 30f;

    public StickerIcon(Drawable drawable, int position, String tag) {
        this.drawable = drawable;
        this.position = position;
        this.tag = tag;
    }

    public void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        // The bounds are a 2*radius square centred on x,y, truncated to whole pixels.
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        // Comparing squared distances avoids a square root: with radius 30, a touch (20,20) away
        // hits (800 <= 900) but one (25,25) away misses (1250).
        return dx * dx + dy * dy <= radius * radius;
    }

    /** What a touch on the icon does, from press to release. */
    public interface IconEvent {
        default void onActionDown(StickerView view, MotionEvent event) {
        }

        default void onActionMove(StickerView view, MotionEvent event) {
        }

        default void onActionUp(StickerView view, MotionEvent event) {
        }
    }
}
