/*
 * Changes the touched view's scale and translation straight from touch positions. Two or more
 * fingers scale by the ratio of the first two pointers' distance to its previous value; one finger
 * pans by the raw movement since the last event. Every event is consumed.
 */
package eraser;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zooms the touched layout with two fingers (1x to 8x) and moves it with one, so a small part of
 * the picture can be worked on.
 */
public final class ZoomTouchListener implements View.OnTouchListener {
    /**
     * Position of the previous event and distance between the first two pointers at the previous
     * event.
     */
    private float lastX, lastY, lastSpan;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // NaN stops panning after a finger lifts, so the remaining finger does not jump
                // the view; the next move only records its position.
                lastX = Float.NaN;
                lastY = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    // A zero span, as with two fingers at one spot, skips scaling and avoids
                    // dividing by zero.
                    if (lastSpan > 0) {
                        // Current scale times the span ratio, clamped: at 2x, fingers going from
                        // 100 to 150 px apart give 3x; the result stays within 1 and 8.
                        float scale = Math.max(1f, Math.min(view.getScaleX() * span / lastSpan, 8f));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    lastSpan = span;
                } else if (!Float.isNaN(lastX)) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // Raw screen coordinates, so moving the view does not shift the reference point.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        // Distance between pointers 0 and 1; other fingers are ignored.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
