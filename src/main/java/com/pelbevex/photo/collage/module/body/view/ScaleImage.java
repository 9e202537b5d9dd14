/*
 * The image matrix serves both as the display transform and as the basis for mapping coordinates.
 * onTouchEvent picks one of three paths. A set TouchInterface receives single-pointer events
 * mapped into bitmap space. Otherwise a set ScaleAndMoveInterface turns pinches into scaling and
 * one-finger drags into panning. With neither set, ImageView handles the event. Every change
 * copies the current matrix and switches to MATRIX scale type, so zoom and pan start from what is
 * on screen.
 */
package com.pelbevex.photo.collage.module.body.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture of the body tools. While a touch interface is set, one-finger touches go to it in
 * the bitmap's coordinates; otherwise, while a scale-and-move interface is set, one finger moves
 * the picture and two zoom it (zoomed then turns true).
 */
public class ScaleImage extends ImageView {

    public interface TouchInterface {
        void handleTouch(int action, float x, float y);
    }

    /**
     * Has no methods; only whether one is set matters.
     */
    public interface ScaleAndMoveInterface {
    }

    /**
     * Scratch buffer reused by mapX so each call avoids a new allocation.
     */
    public float[] values = new float[9];
    public float[] savedValues;
    /**
     * Set by any pan or pinch; nothing in this class clears it.
     */
    public boolean zoomed;

    private final ScaleGestureDetector scaleDetector;
    private TouchInterface touchInterface;
    private ScaleAndMoveInterface scaleAndMoveInterface;
    private float lastX, lastY;

    public ScaleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Matrix matrix = takeMatrix();
                // Scaling about the pinch focus keeps the point under the fingers fixed. A factor
                // of 1.1 at focus (100,100) moves a pixel at (200,100) to (210,100).
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                zoomed = true;
                return true;
            }
        });
    }

    public void setOnTouchInterface(TouchInterface touchInterface) {
        this.touchInterface = touchInterface;
    }

    public void setOnScaleAndMoveInterface(ScaleAndMoveInterface scaleAndMoveInterface) {
        this.scaleAndMoveInterface = scaleAndMoveInterface;
    }

    /** The scale that fits the whole picture inside the padded view. */
    public float getCalculatedMinScale() {
        if (getDrawable() == null) {
            return 1f;
        }
        // Takes the smaller ratio so both sides fit. A 1000x500 picture in a 500x500 padded area
        // gives min(0.5, 1.0) = 0.5.
        return Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) getDrawable().getIntrinsicWidth(),
                (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) getDrawable().getIntrinsicHeight());
    }

    /** The view x at which the bitmap's column x is shown. */
    public float mapX(float x) {
        getImageMatrix().getValues(values);
        // Reads only scale and translation, so it is correct only while the matrix has no rotation
        // or skew. Padding is added because the matrix applies inside the padded area.
        return getPaddingLeft() + values[Matrix.MTRANS_X] + x * values[Matrix.MSCALE_X];
    }

    private Matrix takeMatrix() {
        // The copy is taken before switching to MATRIX, so the fit that the previous scale type
        // computed becomes the starting point.
        Matrix matrix = new Matrix(getImageMatrix());
        setScaleType(ScaleType.MATRIX);
        return matrix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events with more than one pointer skip this path and reach the pan/zoom path or
        // ImageView.
        if (touchInterface != null && event.getPointerCount() == 1) {
            Matrix inverse = new Matrix();
            // Inverting the bitmap-to-view matrix gives view-to-bitmap. Padding is subtracted
            // first because the matrix works inside it.
            getImageMatrix().invert(inverse);
            float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
            inverse.mapPoints(point);
            touchInterface.handleTouch(event.getActionMasked(), point[0], point[1]);
            return true;
        }
        if (scaleAndMoveInterface == null) {
            return super.onTouchEvent(event);
        }
        // The detector is given every event so it can see pinches start and end.
        scaleDetector.onTouchEvent(event);
        // Pans by the change since the previous event. This is skipped during a pinch so scaling
        // and panning don't both move the picture.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            Matrix matrix = takeMatrix();
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
            zoomed = true;
        }
        // When the first pointer lifts, pointer 1 is still down and becomes the reference, so the
        // next move's change is measured from it without a jump.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }
}
