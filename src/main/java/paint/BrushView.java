package paint;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Stack;

/**
 * The paint layer over the editor image. While drawing mode is on, each touch draws a stroke in
 * the brush colour and size (draw mode 1 plain, 2 neon glow), or in eraser mode clears what the
 * earlier strokes painted, with the eraser's own size. Every finished stroke is one undo group:
 * drawnStrokes is what is shown, undoStrokes and redoStrokes hold the groups.
 */
public class BrushView extends View {
    public final Stack<Stroke> drawnStrokes = new Stack<>();
    public final Stack<List<Stroke>> undoStrokes = new Stack<>();
    public final Stack<List<Stroke>> redoStrokes = new Stack<>();
    public BrushViewChangeListener viewChangeListener;

    public int brushSize = 25;
    public int brushEraserSize = 50;
    public int brushColor = Color.BLACK;
    public int drawMode = 1;
    public boolean eraser;
    public boolean brushDrawingMode;

    private Stroke current;
    private float lastX;
    private float lastY;

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
        if (brushDrawingMode) {
            eraser = false;
            setVisibility(VISIBLE);
        }
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        eraser = false;
    }

    public void setBrushSize(int size) {
        brushSize = size;
        eraser = false;
    }

    public void setBrushEraserSize(int size) {
        brushEraserSize = size;
    }

    public void setBrushColor(int color) {
        brushColor = color;
        eraser = false;
    }

    /** Turns the eraser on, with the eraser size. */
    public void brushEraser() {
        brushDrawingMode = true;
        eraser = true;
    }

    /** Drops every stroke and the undo and redo groups. */
    public void clearAll() {
        drawnStrokes.clear();
        undoStrokes.clear();
        redoStrokes.clear();
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraser) {
            paint.setStrokeWidth(brushEraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(brushSize);
            paint.setColor(brushColor);
            if (drawMode == 2) {
                paint.setMaskFilter(new BlurMaskFilter(brushSize / 2f, BlurMaskFilter.Blur.SOLID));
            }
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : drawnStrokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushDrawingMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(new Path(), newPaint());
                current.path.moveTo(x, y);
                current.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.path.lineTo(x, y);
                    drawnStrokes.push(current);
                    undoStrokes.push(java.util.Collections.singletonList(current));
                    redoStrokes.clear();
                    current = null;
                    if (viewChangeListener != null) {
                        viewChangeListener.addBrushView(this);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** A path and the paint it is drawn with. */
    public static class BrushPath {
        public final Path path;
        public final Paint paint;

        public BrushPath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /** One finished touch of the brush. */
    public static final class Stroke extends BrushPath {
        public Stroke(Path path, Paint paint) {
            super(path, paint);
        }
    }
}
