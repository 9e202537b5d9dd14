/*
 * Tracks the first finger down and the latest extra finger by pointer id; onTouchEvent records
 * their start positions when the second one lands and, on each move, sets angle from
 * angleBetweenLines and calls the listener. It consumes every event by returning true.
 */
package app.collage.gesture;

import android.view.MotionEvent;

/**
 * Follows two fingers and reports, in angle, the degrees the line between them has turned since
 * the second finger went down. A clockwise turn on screen gives a negative angle.
 */
public class RotationGestureDetector {

    public interface OnRotationGestureListener {
        void onRotation(RotationGestureDetector detector);
    }

    private static final int INVALID_POINTER_ID = -1;
    protected OnRotationGestureListener listener;
    private float startX1, startY1, startX2, startY2;
    /**
     * INVALID_POINTER_ID in either id means no turn is being measured.
     */
    private int pointerId1 = INVALID_POINTER_ID;
    private int pointerId2 = INVALID_POINTER_ID;
    /**
     * Keeps its last value after the fingers lift; set back to 0 only when a new second finger
     * lands.
     */
    public float angle;

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pointerId1 = event.getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third finger replaces the second, and the angle restarts from 0 with the new
                // pair.
                pointerId2 = event.getPointerId(event.getActionIndex());
                int index1 = event.findPointerIndex(pointerId1);
                int index2 = event.findPointerIndex(pointerId2);
                // If either pointer can't be found in this event the second id is dropped, so
                // moves report nothing until another finger lands.
                if (index1 < 0 || index2 < 0) {
                    pointerId2 = INVALID_POINTER_ID;
                    break;
                }
                startX1 = event.getX(index1);
                startY1 = event.getY(index1);
                startX2 = event.getX(index2);
                startY2 = event.getY(index2);
                angle = 0.0f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerId1 != INVALID_POINTER_ID && pointerId2 != INVALID_POINTER_ID) {
                    int i1 = event.findPointerIndex(pointerId1);
                    int i2 = event.findPointerIndex(pointerId2);
                    if (i1 < 0 || i2 < 0) {
                        break;
                    }
                    angle = angleBetweenLines(startX1, startY1, startX2, startY2,
                            event.getX(i1), event.getY(i1), event.getX(i2), event.getY(i2));
                    if (listener != null) {
                        listener.onRotation(this);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerId1 = INVALID_POINTER_ID;
                pointerId2 = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Any finger lifting, the first included, ends the turn until another finger goes
                // down.
                pointerId2 = INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }

    private static float angleBetweenLines(float x1, float y1, float x2, float y2,
                                           float nx1, float ny1, float nx2, float ny2) {
        float before = (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
        float now = (float) Math.toDegrees(Math.atan2(ny1 - ny2, nx1 - nx2));
        // Java's float % keeps the dividend's sign, so the result lies in (-360, 360) and the two
        // checks fold it into [-180, 180]. Example: fingers at (0,0) and (100,0) give 180; moving
        // the second to (0,100) gives -90, so 180 - (-90) = 270, which folds to -90 for that
        // clockwise turn.
        float degrees = (before - now) % 360.0f;
        if (degrees < -180.0f) {
            degrees += 360.0f;
        }
        if (degrees > 180.0f) {
            degrees -= 360.0f;
        }
        return degrees;
    }
}
