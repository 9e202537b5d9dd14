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
 * Canvas of the colour splash. It starts from the grey photo, and each stroke paints the pixels
 * of displayBitmap (the colour photo to bring colour back, a grey copy to take it away) with the
 * brush's opacity. With the person on, the cut-out person is drawn in colour over the strokes.
 * Mode 0 paints; mode 1 moves the picture with one finger and zooms it with two. resultBitmap is
 * the picture as last shown.
 */
public class SplashView extends View {

    public float brushSize = 30f;
    public int opacity = 240;
    public int mode;
    public float scale = 1f;
    public float brushScale = 1f;
    public boolean personSelected;
    public Bitmap displayBitmap;
    public Bitmap resultBitmap;
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix inverse = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap colorBitmap;
    private Bitmap grayBitmap;
    private Bitmap cutBitmap;
    private Bitmap shaderBitmap;
    private Bitmap drawnBitmap;
    private Canvas drawnCanvas;
    private SeekBar seekBarSize;
    private float panX, panY, lastX, lastY;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                if (seekBarSize != null) {
                    brushSize = (seekBarSize.getProgress() + 10) / scale;
                    updateBrush();
                }
                updateMatrix();
                return true;
            }
        });
    }

    public void setColorBitmap(Bitmap bitmap) {
        colorBitmap = bitmap;
    }

    public void setGrayBitmap(Bitmap bitmap) {
        grayBitmap = bitmap;
    }

    public void setCutBitmap(Bitmap bitmap) {
        cutBitmap = bitmap;
    }

    public void setPersion(boolean person) {
        personSelected = person;
    }

    public void setSeekBarSize(SeekBar seekBar) {
        seekBarSize = seekBar;
    }

    public void initialize() {
        reset();
        updateBrush();
        updateMatrix();
    }

    /** Starts over from the grey photo, with the brush bringing colour back. */
    public void reset() {
        drawnBitmap = grayBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawnCanvas = new Canvas(drawnBitmap);
        displayBitmap = colorBitmap;
        applyMode();
        refresh();
    }

    /** The brush paints from displayBitmap. */
    public void applyMode() {
        if (displayBitmap != null && displayBitmap != shaderBitmap) {
            shaderBitmap = displayBitmap;
            paint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    public void updateBrush() {
        paint.setStrokeWidth(brushSize * 2f);
        paint.setAlpha(opacity);
    }

    /** Zooms back to brushScale, with the picture centred. */
    public void applyBrushScale() {
        scale = brushScale;
        panX = 0;
        panY = 0;
        updateMatrix();
    }

    private void updateMatrix() {
        if (drawnBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float fit = Math.min(getWidth() / (float) drawnBitmap.getWidth(), getHeight() / (float) drawnBitmap.getHeight()) * scale;
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - drawnBitmap.getWidth() * fit) / 2f + panX, (getHeight() - drawnBitmap.getHeight() * fit) / 2f + panY);
        matrix.getValues(matrixValues);
        matrix.invert(inverse);
        invalidate();
    }

    /** Takes up the brush source, puts the person over the strokes when on, and shows the result. */
    public void refresh() {
        applyMode();
        if (drawnBitmap == null) {
            return;
        }
        if (personSelected && cutBitmap != null) {
            resultBitmap = drawnBitmap.copy(Bitmap.Config.ARGB_8888, true);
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
        if (resultBitmap != null) {
            canvas.drawBitmap(resultBitmap, matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawnBitmap == null) {
            return false;
        }
        if (mode == 1) {
            scaleDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                panX += event.getX() - lastX;
                panY += event.getY() - lastY;
                updateMatrix();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawnCanvas.drawPoint(point[0], point[1], paint);
                break;
            case MotionEvent.ACTION_MOVE:
                drawnCanvas.drawLine(lastX, lastY, point[0], point[1], paint);
                break;
        }
        lastX = point[0];
        lastY = point[1];
        refresh();
        return true;
    }
}
