/*
 * Each event is copied into parent coordinates and compared with the previous one. One finger adds
 * its movement to the view's translation; two fingers multiply its scale by the change in finger
 * distance and add the change in angle to its rotation. Any finger going down or up sets restart,
 * so the next event only records a new baseline instead of making the view jump.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched layer with one finger, and scales and turns it with two. Positions are read
 * in the parent's coordinates, so the layer's own movement does not feed back into the gesture.
 */
public final class DripTouchListener implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;
    private boolean restart = true;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MotionEvent inParent = MotionEvent.obtain(event);
        inParent.transform(view.getMatrix());
        int action = inParent.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_DOWN) {
            restart = true;
        }
        if (action == MotionEvent.ACTION_MOVE || restart) {
            // On POINTER_UP the lifting finger is still counted, so the event is treated as
            // one-finger and no pinch step uses it.
            boolean pinch = inParent.getPointerCount() >= 2 && action != MotionEvent.ACTION_POINTER_UP;
            float x = inParent.getX(0);
            float y = inParent.getY(0);
            float distance = pinch ? (float) Math.hypot(inParent.getX(1) - x, inParent.getY(1) - y) : 0f;
            float angle = pinch ? (float) Math.toDegrees(Math.atan2(inParent.getY(1) - y, inParent.getX(1) - x)) : 0f;
            if (!restart) {
                // A lastDistance of 0 means the previous sample was not a pinch, so no division by
                // it happens; fingers going from 100 to 150 px apart give factor 1.5.
                if (pinch && lastDistance > 0f) {
                    float factor = distance / lastDistance;
                    view.setScaleX(view.getScaleX() * factor);
                    view.setScaleY(view.getScaleY() * factor);
                    view.setRotation(view.getRotation() + angle - lastAngle);
                } else if (!pinch) {
                    view.setTranslationX(view.getTranslationX() + x - lastX);
                    view.setTranslationY(view.getTranslationY() + y - lastY);
                }
            }
            restart = action == MotionEvent.ACTION_POINTER_UP;
            lastX = x;
            lastY = y;
            lastDistance = distance;
            lastAngle = angle;
        }
        inParent.recycle();
        return true;
    }
}
