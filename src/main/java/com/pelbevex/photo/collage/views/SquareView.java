/*
 * Draws bitmap stretched over the view inside an offscreen layer, then erases parts of that layer:
 * in mode 0 with the current ShapeSticker's mask, in any other mode with every stored brush path.
 * Touches go to the scale detector first, then either move the sticker's matrix or extend the
 * newest path, by the mode at that moment. Paths are kept across mode changes and are drawn only
 * outside mode 0. This class never clears paths.
 */
package com.pelbevex.photo.collage.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import frame.FrameBitmaps;
import model.StickerItem;
import paint.BrushView;

/**
 * The blurred layer of the blur-background screen, stretched over the view. In mode 0 a shape
 * (currentSticker) cuts its mask out of the blur, so the sharp picture below shows through, and
 * draws its frame over the edge; one finger moves it, two scale it. In any other mode each stroke
 * (paths) wipes the blur away.
 */
public class SquareView extends View {
    /**
     * Stretched to the view's bounds, so its aspect ratio is not kept.
     */
    public Bitmap bitmap;
    public int mode;
    public ShapeSticker currentSticker;
    /**
     * One entry per stroke, each with its own copy of brushPaint, so a later change to brushPaint
     * leaves earlier strokes as they were.
     */
    public final List<BrushView.BrushPath> paths = new ArrayList<>();

    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Path currentPath;
    private float lastX, lastY;

    /** A shape over the blur: its mask clears the blur below it, its frame is drawn on top. */
    public static final class ShapeSticker extends StickerItem {
        public Bitmap frame;
        /**
         * DST_OUT removes layer pixels where the mask is opaque and keeps them where it is clear,
         * so the shape becomes a hole in the blur.
         */
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        public ShapeSticker(FrameBitmaps shape, int maxWidth, int maxHeight) {
            super(shape.mask, maxWidth, maxHeight);
            this.frame = shape.frame;
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                // The mask is drawn first, so it cannot erase the frame drawn after it.
                canvas.drawBitmap(bitmap, matrix, clearPaint);
            }
            if (frame != null) {
                canvas.drawBitmap(frame, matrix, paint);
            }
        }

        /** Drops the bitmaps; the sticker draws nothing after this. */
        public void release() {
            bitmap = null;
            frame = null;
        }
    }

    public SquareView(Context context) {
        this(context, null);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        // A fixed 60 px width in view coordinates.
        brushPaint.setStrokeWidth(60f);
        // CLEAR makes stroked pixels fully transparent in the layer, whatever the paint's colour
        // or alpha.
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mode == 0 && currentSticker != null) {
                    currentSticker.matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public ShapeSticker getSticker() {
        return currentSticker;
    }

    public void setCurrentSplashMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * Puts the shape over the blur. With placement 1 it is centred in the view at half the view's
     * width; otherwise it takes the place of the shape before it.
     */
    public void applyFrame(FrameBitmaps shape, int placement) {
        if (shape == null || shape.mask == null) return;
        ShapeSticker sticker = new ShapeSticker(shape, getWidth(), getHeight());
        // Before layout the width is 0, so this falls through to reusing the old shape's placement
        // or keeping the default one.
        if (placement == 1 && getWidth() > 0) {
            // Half the view width over the mask width: a 400 px mask in a 1080 px view gets a
            // scale of 540 / 400 = 1.35, about the view's centre.
            float scale = getWidth() / 2f / shape.mask.getWidth();
            sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        } else if (currentSticker != null) {
            // Copies the old shape's matrix, so the new shape takes its position and size; with no
            // old shape, the constructor's matrix stays.
            sticker.matrix.set(currentSticker.matrix);
        }
        currentSticker = sticker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        // The erasing paints act only inside this layer; restoreToCount then lays the blur with
        // its holes over whatever is behind the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, getWidth(), getHeight()), null);
        if (mode == 0) {
            if (currentSticker != null && currentSticker.visible) currentSticker.draw(canvas);
        } else {
            for (BrushView.BrushPath brushPath : paths) {
                canvas.drawPath(brushPath.path, brushPath.paint);
            }
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every down in drawing mode starts a new path, so each stroke is its own entry in
                // the list.
                if (mode != 0) {
                    currentPath = new Path();
                    currentPath.moveTo(x, y);
                    paths.add(new BrushView.BrushPath(currentPath, new Paint(brushPaint)));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With two fingers the scale detector handles the gesture, so moves neither drag
                // nor draw.
                if (event.getPointerCount() > 1) break;
                if (mode == 0) {
                    if (currentSticker != null) currentSticker.matrix.postTranslate(x - lastX, y - lastY);
                } else if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Takes the position of the finger that stays, so the next one-finger move goes on
                // from it.
                x = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                y = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_UP:
                // Moves after this are dropped until a new down opens a path.
                currentPath = null;
                break;
        }
        // Set on every event, including the down, so the first move is measured from the
        // touch-down point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
