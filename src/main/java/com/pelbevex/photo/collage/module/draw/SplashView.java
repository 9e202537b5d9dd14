/*
 * Takes BlurView's matrix, touch handling and drawnCanvas, but starts drawnBitmap from the grey
 * photo and paints through a shader over displayBitmap. setColorBitmap and setGrayBitmap only
 * store bitmaps, and initialize or reset must follow them, since reset copies grayBitmap and needs
 * it set. Each refresh applies displayBitmap again as the shader source, so switching between
 * colour and grey only takes a new displayBitmap and a refresh.
 */
package com.pelbevex.photo.collage.module.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Canvas of the colour splash. It starts from the grey photo, and each stroke paints the pixels
 * of displayBitmap (the colour photo to bring colour back, a grey copy to take it away) with the
 * brush's opacity. With the person on, the cut-out person is drawn in colour over the strokes.
 * Moving, zooming and the strokes themselves are BlurView's; resultBitmap is the picture as last
 * shown.
 */
public class SplashView extends BlurView {

    /**
     * Alpha from 0 to 255 that updateBrush applies to the stroke; 240 leaves strokes a little
     * see-through.
     */
    public int opacity = 240;
    public float brushScale = 1f;
    public boolean personSelected;
    public Bitmap displayBitmap;

    private Bitmap colorBitmap;
    private Bitmap grayBitmap;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setColorBitmap(Bitmap bitmap) {
        colorBitmap = bitmap;
    }

    public void setGrayBitmap(Bitmap bitmap) {
        grayBitmap = bitmap;
    }

    public void setPersion(boolean person) {
        personSelected = person;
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
        // Rebuilds the shader only when the source has changed, because refresh runs this on every
        // touch event of a stroke.
        if (displayBitmap != null && displayBitmap != shaderBitmap) {
            shaderBitmap = displayBitmap;
            paint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public void updateBrush() {
        // Uses a fixed factor of 2 rather than strokeRatio, and unlike BlurView it does not
        // invalidate a brush preview.
        paint.setStrokeWidth(brushSize * 2f);
        paint.setAlpha(opacity);
    }

    /** Zooms back to brushScale, with the picture centred. */
    public void applyBrushScale() {
        // Also drops any pan, so the picture goes back to the centre at this zoom.
        scale = brushScale;
        panX = 0;
        panY = 0;
        updateMatrix();
    }

    /** Takes up the brush source, puts the person over the strokes when on, and shows the result. */
    @Override
    public void refresh() {
        // Runs first, so a new displayBitmap takes effect even before drawnBitmap exists.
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
    protected void onDraw(Canvas canvas) {
        if (resultBitmap != null) {
            // Unlike BlurView, it draws resultBitmap, so the person shows over the strokes only
            // after refresh, which onTouchEvent runs on every painting step.
            canvas.drawBitmap(resultBitmap, matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // BlurView already refreshes when the stroke ends; the splash shows each step of it too.
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        // Mode 1 only moves and zooms and changes no pixels, so it needs no refresh here.
        if (handled && mode == 0 && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            refresh();
        }
        return handled;
    }
}
