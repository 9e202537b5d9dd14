/*
 * Combines a sticker icon's release handler with two static helpers that derive pinch distance and
 * rotation angle from a two-pointer touch event.
 */
package androidx.activity;

import android.view.MotionEvent;

import app.collage.sticker.StickerIcon;
import sticker.StickerView;

/**
 * Icon event: centres the selected sticker horizontally in the view. Also holds the app's own
 * two-finger touch helpers (filed under this package by the shrinker).
 */
public class q_2 implements StickerIcon.IconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.alignHorizontally();
    }

    /** Distance between the first two pointers. */
    public static float A(MotionEvent event) {
        // Reads pointer indices 0 and 1, so the event must carry at least two pointers.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        // Example: pointers at (3, 4) and (0, 0) give dx 3, dy 4 and a distance of 5.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Angle in degrees of the line from the second pointer to the first. */
    public static float x(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        // atan2 yields an angle in (-180, 180] degrees; dx 1 and dy 1 give 45. Because screen y
        // grows downward, positive angles turn clockwise.
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
