/*
 * Drags a view by the finger's movement on screen and pinch-scales it, applying every step to
 * target as well. onTouch records the touched view before it passes the event to the scale
 * detector, whose onScale callback scales that view and target. Single-finger moves then shift
 * both views' translations by the change in raw position since the previous event. lastX and lastY
 * carry that position from one event to the next, and NaN in them marks that no base position is
 * known.
 */
package app.collage.listener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two; target, when set, follows the
 * same moves, so two stacked layers stay together. With keepRatio both axes scale alike.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    /**
     * Set after construction and read on every event, so it can be swapped between gestures; null
     * means only the touched view moves.
     */
    public View target;
    public final boolean keepRatio;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Set at the start of onTouch so that onScale, which runs inside scaleDetector.onTouchEvent,
     * knows which view to scale.
     */
    private View touched;
    private float lastX, lastY;

    public ImageTouchListener(Context context, Boolean keepRatio) {
        this.keepRatio = keepRatio;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale(touched, detector.getScaleFactor());
                scale(target, detector.getScaleFactor());
                return true;
            }
        });
    }

    private void scale(View view, float factor) {
        if (view == null) return;
        // Clamped to 0.1-10: at 9x a factor of 1.2 gives 10.8, which is stored as 10.
        float sx = Math.max(0.1f, Math.min(view.getScaleX() * factor, 10f));
        view.setScaleX(sx);
        // Without keepRatio each axis is multiplied and clamped on its own, so the two axes differ
        // only once one of them hits a limit or they already differed.
        view.setScaleY(keepRatio ? sx : Math.max(0.1f, Math.min(view.getScaleY() * factor, 10f)));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        touched = view;
        // The detector gets the event first; a pinch has two pointers, so the same event never
        // also translates the views.
        scaleDetector.onTouchEvent(event);
        // Raw screen coordinates are used because moving the view changes its view-relative
        // coordinates under the finger.
        float x = event.getRawX();
        float y = event.getRawY();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !Float.isNaN(lastX)) {
            // Example: going from raw (100,200) to (130,190) shifts the view, and target, by
            // (30,-10).
            float dx = x - lastX;
            float dy = y - lastY;
            view.setTranslationX(view.getTranslationX() + dx);
            view.setTranslationY(view.getTranslationY() + dy);
            if (target != null) {
                target.setTranslationX(target.getTranslationX() + dx);
                target.setTranslationY(target.getTranslationY() + dy);
            }
        }
        // The raw position of the finger left after a lift is unknown, so the next move only sets it.
        boolean lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
        // NaN here keeps the next move from jumping by the gap between the lifted finger and the
        // one that remains.
        lastX = lifted ? Float.NaN : x;
        lastY = lifted ? Float.NaN : y;
        return true;
    }
}
