/*
 * Keeps its own Matrix for the image and switches the view to matrix scaling on the first touch.
 * It updates that matrix from one-finger drags and from pinches, then pushes it back with
 * setImageMatrix. The listener is told after every touch event, whether or not the matrix changed.
 */
package com.pelbevex.photo.collage.picker.view;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An image the user can drag and pinch; each change is reported to the listener. */
public class TouchImageView extends AppCompatImageView {
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private OnTouchImageViewListener listener;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the fingers' focus point, so the spot between them stays where it
                // is.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        // Starts the matrix from where the current scale type put the image, so switching to
        // MATRIX leaves the image in place instead of jumping.
        if (getScaleType() != ScaleType.MATRIX) {
            imageMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning stops while a pinch is in progress, so the two gestures do not add up.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If the lifted finger is index 0, the finger that stays is index 1. Its position
                // becomes the last one, so the next move does not jump.
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                break;
            default:
                break;
        }
        // Set on every event, including down and up, so the listener always sees the matrix in
        // effect.
        setImageMatrix(imageMatrix);
        if (listener != null) {
            listener.onMove();
        }
        return true;
    }

    /** Told after each drag or pinch step. */
    public interface OnTouchImageViewListener {
        /**
         * An empty default, so implementations override it only if they need moves.
         */
        default void onMove() {
        }
    }

    /** The change-background editor's side of the listener. */
    public interface OnImageTouchListener extends OnTouchImageViewListener {
    }
}
