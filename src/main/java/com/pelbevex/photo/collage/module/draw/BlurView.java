/*
 * Keeps an editable copy of the photo (drawnBitmap) and a Matrix that fits it to the view, and
 * sends touches either to painting on that copy in bitmap coordinates or to panning and zooming
 * the matrix. Setup order matters: setColorBitmap makes the copy and its canvas, then
 * setBlurBitmap followed by updateShader gives the paint its source. Touches are ignored until the
 * copy exists. updateMatrix is the one place that rebuilds matrix, matrixValues and the inverse
 * from scale and pan, and refresh rebuilds resultBitmap after each stroke.
 */
package com.pelbevex.photo.collage.module.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.SeekBar;

/**
 * Canvas of the brush blur. It starts from the colour photo, and each stroke paints the pixels of
 * shaderBitmap (the blurred copy to blur, the colour photo to erase) through paint's shader. With
 * person mode on, the cut-out person is drawn over the strokes, so it stays sharp. Mode 0 paints;
 * mode 1 moves the picture with one finger and zooms it with two. resultBitmap is the picture
 * as last shown.
 */
public class BlurView extends View {

    /** Stroke width per unit of brush size: the brush size is the stroke's radius. */
    public static float strokeRatio = 2f;

    /**
     * The stroke radius in bitmap pixels. It reaches the paint only through updateBrush, as
     * brushSize times strokeRatio.
     */
    public float brushSize = 30f;
    /**
     * Zoom on top of the fit-to-view scale; the pinch handler keeps it between 1 and 5.
     */
    public float scale = 1f;
    public int blurRadius = 10;
    /**
     * 1 pans and zooms; every other value paints, because only 1 is tested.
     */
    public int mode;
    public boolean personMode;
    public Bitmap shaderBitmap;
    public Bitmap resultBitmap;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    /**
     * The nine values of matrix, copied out by updateMatrix for callers that need the scale and
     * the translation as numbers.
     */
    public final float[] matrixValues = new float[9];

    /**
     * Maps touch points in view coordinates back to bitmap coordinates, so strokes land on the
     * right pixels at any zoom and pan.
     */
    private final Matrix inverse = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * A mutable ARGB_8888 copy that strokes are drawn into through drawnCanvas. setColorBitmap
     * copies its argument, so the bitmap passed in is left as it was.
     */
    protected Bitmap drawnBitmap;
    protected Canvas drawnCanvas;
    protected Bitmap cutBitmap;
    private SeekBar seekBarSize;
    private SeekBar seekBarBlur;
    private BlurBrushView brushView;
    protected float panX, panY;
    private float lastX, lastY;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(brushSize * strokeRatio);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                if (seekBarSize != null) {
                    // Keeps the brush the same size on screen while zooming. With seek bar
                    // progress 20 at scale 2, the brush size becomes (20 + 10) / 2 = 15 bitmap
                    // pixels.
                    brushSize = (seekBarSize.getProgress() + 10) / scale;
                    updateBrush();
                }
                updateMatrix();
                return true;
            }
        });
    }

    public void setColorBitmap(Bitmap bitmap) {
        drawnBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawnCanvas = new Canvas(drawnBitmap);
        resultBitmap = drawnBitmap;
        updateMatrix();
    }

    public void setBlurBitmap(Bitmap bitmap) {
        shaderBitmap = bitmap;
    }

    public void setCutBitmap(Bitmap bitmap) {
        cutBitmap = bitmap;
    }

    public void setPerson(boolean person) {
        personMode = person;
    }

    public void setSeekBarSize(SeekBar seekBar) {
        seekBarSize = seekBar;
    }

    public void setSeekBarBlur(SeekBar seekBar) {
        seekBarBlur = seekBar;
    }

    public void setBrushView(BlurBrushView brushView) {
        this.brushView = brushView;
    }

    /**
     * Must run after setBlurBitmap for strokes to take pixels from the new bitmap. With no shader
     * bitmap, the paint keeps the shader it already had.
     */
    public void updateShader() {
        if (shaderBitmap != null) {
            paint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    public void updateBrush() {
        paint.setStrokeWidth(brushSize * strokeRatio);
        if (brushView != null) {
            brushView.invalidate();
        }
    }

    /** Fits the picture in the view, zoomed by scale around its centre and moved by the pan. */
    public void updateMatrix() {
        // Before layout, or before the photo is set, there is nothing to fit. onSizeChanged calls
        // this again once the size is known.
        if (drawnBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A 1000 by 500 bitmap in a 500 by 500 view fits at min(0.5, 1.0) = 0.5; at scale 2 the
        // matrix scale becomes 1.0.
        float fit = Math.min(getWidth() / (float) drawnBitmap.getWidth(), getHeight() / (float) drawnBitmap.getHeight()) * scale;
        matrix.setScale(fit, fit);
        // Centres the scaled bitmap and adds the pan. In that example, 1000 px wide at 1.0 in a
        // 500 px view gives an x offset of -250 plus panX, and 500 px high gives a y offset of 0
        // plus panY.
        matrix.postTranslate((getWidth() - drawnBitmap.getWidth() * fit) / 2f + panX, (getHeight() - drawnBitmap.getHeight() * fit) / 2f + panY);
        matrix.getValues(matrixValues);
        matrix.invert(inverse);
        invalidate();
    }

    /** Puts the person over the strokes when person mode is on, and shows the result. */
    public void refresh() {
        if (drawnBitmap == null) {
            return;
        }
        if (personMode && cutBitmap != null) {
            // The person goes onto a copy, so drawnBitmap holds only the strokes and later strokes
            // still reach the pixels under the person.
            resultBitmap = drawnBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The cut-out is stretched over the whole result bitmap, whatever its own size.
            new Canvas(resultBitmap).drawBitmap(cutBitmap, null, new Rect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()), null);
        } else {
            resultBitmap = drawnBitmap;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawnBitmap != null) {
            // Draws drawnBitmap and puts the person on top live, under the same matrix, so the
            // person stays over the strokes while a stroke is still in progress, before refresh
            // has run.
            canvas.drawBitmap(drawnBitmap, matrix, null);
            if (personMode && cutBitmap != null) {
                canvas.save();
                canvas.concat(matrix);
                canvas.drawBitmap(cutBitmap, null, new Rect(0, 0, drawnBitmap.getWidth(), drawnBitmap.getHeight()), null);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawnBitmap == null) {
            return false;
        }
        if (mode == 1) {
            scaleDetector.onTouchEvent(event);
            // One finger moves the picture by the change since the last event; with two fingers,
            // only the scale detector acts.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                panX += event.getX() - lastX;
                panY += event.getY() - lastY;
                updateMatrix();
            }
            // When the first finger lifts and a second one stays, the staying finger is index 1 in
            // this event. Taking its position means the next move goes on from there instead of
            // jumping.
            int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(index);
            lastY = event.getY(index);
            return true;
        }
        float[] point = {event.getX(), event.getY()};
        // Converted because drawnCanvas works in bitmap pixels.
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawnCanvas.drawPoint(point[0], point[1], paint);
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY already hold the previous point in bitmap coordinates, since
                // they are set below on every event, so each move adds one segment from there.
                drawnCanvas.drawLine(lastX, lastY, point[0], point[1], paint);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Strokes go straight into drawnBitmap, and resultBitmap is rebuilt only when the
                // stroke ends.
                refresh();
                break;
        }
        lastX = point[0];
        lastY = point[1];
        invalidate();
        return true;
    }
}
