/*
 * Keeps two bitmaps: baseBitmap, the untouched picture, and sourceImage, a mutable copy that is
 * drawn on screen and edited through canvas. Erase and restore strokes paint into sourceImage
 * while the finger moves, a lasso is applied on release, and an auto tap starts a ThresholdTask
 * that rebuilds the picture from baseBitmap on a worker thread. Every finished step is recorded
 * with its mode and with its radius, threshold and side, so it can be replayed later. Listeners
 * hear the undo and redo counts; dialog and actionListener are only stored here.
 */
package eraser;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;

import async.BackgroundTask;
import com.pelbevex.photo.collage.activities.EraseActivity;

/**
 * The cut-out canvas of the erase screen, the size of its picture. Each finished touch is one
 * step: in mode 1 a stroke erases, in mode 4 a stroke paints the original back (from
 * EraseActivity.tile_Shader), in mode 2 a tap clears the touched colour within threshold around
 * the tap (a flood over neighbouring pixels), in mode 3 a lasso clears what is inside it
 * (cutInside) or outside it. Mode 0 takes no touches. Strokes are drawn offset pixels below the
 * finger. paths and stepList hold every step (stepList its mode); currentIndex is the last one
 * applied, so undo and redo replay paths 0..currentIndex onto baseBitmap.
 */
public class EraseView extends View {
    /** What a ThresholdTask does: 0 a new auto step at the tap, 1 the last auto step again. */
    public static int taskMode = 0;

    /**
     * Never drawn into by this class; edits go to copies of it.
     */
    public Bitmap baseBitmap;
    /**
     * The only bitmap canvas draws into; a finished ThresholdTask replaces it with a new one.
     */
    public Bitmap sourceImage;
    /**
     * paths, stepList and stepParams always change together, so index i in each describes the same
     * step.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<Integer> stepList = new ArrayList<>();
    /**
     * -1 means no step applied; steps after it are redo history until addStep drops them.
     */
    public int currentIndex = -1;
    public boolean isDrawing;
    /**
     * True while a ThresholdTask runs; further auto taps are ignored until onPostExecute clears
     * it.
     */
    public boolean isProcessing;
    public EraseListener undoRedoListener;
    public Callback actionListener;
    public Dialog dialog;

    // brush radius, threshold and lasso side of each step, beside paths and stepList
    private final ArrayList<int[]> stepParams = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bound to sourceImage and rebound whenever sourceImage is replaced.
     */
    private Canvas canvas;
    private int mode;
    private boolean touchEnabled;
    private boolean cutInside = true;
    private int offset;
    /**
     * Half the stroke width: 20 gives a 40-pixel stroke and a cursor circle of radius 20.
     */
    private int radius = 20;
    /**
     * Per-channel limit of the auto tool: 30 clears pixels whose red, green and blue are each
     * within 30 of the tapped colour.
     */
    private int threshold = 30;
    private Path currentPath;
    private float touchX, touchY;
    private float tapX, tapY;

    /** Told the undo and redo counts after each change. */
    public interface EraseListener {
        void updateUndoIcon(int count, boolean enabled);

        void updateRedoIcon(int count, boolean enabled);
    }

    /** The screen that hosts the view. */
    public interface Callback {
    }

    /**
     * The cursor paint draws the brush circle and the lasso outline as a 3-pixel red line.
     */
    public EraseView(Context context) {
        super(context);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.RED);
        cursorPaint.setStrokeWidth(3f);
    }

    /**
     * Shows bitmap as the picture being cut. A bitmap other than baseBitmap starts over: it
     * becomes the base and the steps are dropped.
     */
    public void setImageBitmap(Bitmap bitmap) {
        // Passing the same base again keeps the steps, so redrawPaths can replay them onto the
        // fresh copy made below.
        if (bitmap != baseBitmap) {
            baseBitmap = bitmap;
            paths.clear();
            stepList.clear();
            stepParams.clear();
            currentIndex = -1;
        }
        // Always a fresh mutable copy, so edits never reach the bitmap passed in.
        sourceImage = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(sourceImage);
        // onMeasure uses the bitmap's size, so a new picture needs a new layout pass.
        requestLayout();
        invalidate();
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setCutInside(boolean cutInside) {
        this.cutInside = cutInside;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setUndoRedoListener(EraseListener listener) {
        this.undoRedoListener = listener;
    }

    public void setActionListener(Callback listener) {
        this.actionListener = listener;
    }

    /** The picture as cut so far. */
    public Bitmap getFinalBitmap() {
        // An immutable copy, so later edits do not change a bitmap already handed out; null before
        // any picture is set.
        return sourceImage == null ? null : sourceImage.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Applies steps 0..currentIndex onto the current picture. */
    public void redrawPaths() {
        if (canvas == null) return;
        // Draws on top of whatever sourceImage holds, so it gives the intended result on a fresh
        // copy of the base, as after setImageBitmap.
        for (int i = 0; i <= currentIndex && i < paths.size(); i++) {
            applyStep(sourceImage, paths.get(i), stepList.get(i), stepParams.get(i));
        }
        invalidate();
    }

    private void applyStep(Bitmap target, Path path, int stepMode, int[] params) {
        // The shown picture reuses the view's canvas; other targets, such as a ThresholdTask copy,
        // get a new one.
        Canvas c = target == sourceImage ? canvas : new Canvas(target);
        if (stepMode == 2) {
            android.graphics.RectF at = new android.graphics.RectF();
            // An auto step's path holds only the tap point, so the top-left of its bounds is that
            // point.
            path.computeBounds(at, true);
            floodClear(target, (int) at.left, (int) at.top, params[1]);
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (stepMode == 3) {
            paint.setStyle(Paint.Style.FILL);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // params[2] is the side stored with the step: 1 clears the lasso's inside, 0 clears
            // everything outside it.
            if (params[2] == 1) {
                c.drawPath(path, paint);
            } else {
                // save and restore limit the clip to this step, so later drawing on the same
                // canvas is not clipped.
                c.save();
                c.clipOutPath(path);
                c.drawPaint(paint);
                c.restore();
            }
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Twice the stored radius, matching the cursor circle drawn in onDraw.
        paint.setStrokeWidth(params[0] * 2f);
        if (stepMode == 4) {
            // Without a shader a restore step draws nothing, live or in a replay.
            if (EraseActivity.tile_Shader == null) return;
            paint.setShader(EraseActivity.tile_Shader);
            // SRC replaces pixels, alpha included, so pixels erased earlier take the shader's
            // colour and alpha again.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            // CLEAR makes every covered pixel fully transparent, whatever the paint colour.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        c.drawPath(path, paint);
    }

    // clears the pixels joined to (x, y) whose colour is within limit of its colour
    private static void floodClear(Bitmap bitmap, int x, int y, int limit) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A seed outside the picture clears nothing.
        if (x < 0 || y < 0 || x >= w || y >= h) return;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int seed = pixels[y * w + x];
        // A tap on a transparent pixel clears nothing.
        if (Color.alpha(seed) == 0) return;
        boolean[] seen = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        // Breadth-first over the four neighbours; seen is set when a pixel is queued, so each
        // pixel is tested at most once.
        queue.add(y * w + x);
        seen[y * w + x] = true;
        while (!queue.isEmpty()) {
            int p = queue.poll();
            int c = pixels[p];
            // Example: seed (200, 100, 50) with limit 30 clears (220, 80, 60) but stops at (240,
            // 100, 50), since 40 > 30; transparent pixels also stop the spread.
            if (Color.alpha(c) == 0 || Math.abs(Color.red(c) - Color.red(seed)) > limit
                    || Math.abs(Color.green(c) - Color.green(seed)) > limit
                    || Math.abs(Color.blue(c) - Color.blue(seed)) > limit) {
                continue;
            }
            pixels[p] = Color.TRANSPARENT;
            int px = p % w, py = p / w;
            // -1 marks a neighbour past an edge; the px and py checks keep the flood from wrapping
            // from one row's end to the next row.
            int[] next = {px > 0 ? p - 1 : -1, px < w - 1 ? p + 1 : -1, py > 0 ? p - w : -1, py < h - 1 ? p + w : -1};
            for (int n : next) {
                if (n >= 0 && !seen[n]) {
                    seen[n] = true;
                    queue.add(n);
                }
            }
        }
        // All changed pixels are written back in one call at the end.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    // a finished touch becomes the step after currentIndex; steps that were undone are dropped
    private void addStep(Path path, int stepMode) {
        // With currentIndex 2 and five steps, steps 3 and 4 leave all three lists and the new step
        // goes in at index 3.
        while (paths.size() > currentIndex + 1) {
            paths.remove(paths.size() - 1);
            stepList.remove(stepList.size() - 1);
            stepParams.remove(stepParams.size() - 1);
        }
        paths.add(path);
        stepList.add(stepMode);
        // Records the tool settings of this moment, so a replay uses them even after the sliders
        // move.
        stepParams.add(new int[]{radius, threshold, cutInside ? 1 : 0});
        currentIndex = paths.size() - 1;
        if (undoRedoListener != null) {
            // The undo count is the number of applied steps; redo is empty after any new step.
            undoRedoListener.updateUndoIcon(currentIndex + 1, true);
            undoRedoListener.updateRedoIcon(0, false);
        }
    }

    /**
     * The auto tool's work off the main thread: kind 0 adds a step at the last tap, kind 1 redoes
     * the last step with the current threshold when it was an auto step.
     */
    public final class ThresholdTask extends BackgroundTask {
        public final int kind;

        public ThresholdTask(int kind) {
            this.kind = kind;
        }

        @Override
        public Object doInBackground(Object param) {
            // Works on a copy of the base, so the shown picture stays as it is until the result is
            // installed.
            Bitmap work = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Kind 0 replays every applied step; kind 1 stops one short so the last auto step is
            // redone on the picture it first saw.
            int last = kind == 0 ? currentIndex : currentIndex - 1;
            for (int i = 0; i <= last && i < paths.size(); i++) {
                applyStep(work, paths.get(i), stepList.get(i), stepParams.get(i));
            }
            Path at = new Path();
            at.moveTo(tapX, tapY);
            // Kind 1 reuses the last step's path, its tap point; when the last step is not an auto
            // step there is nothing to redo and the task ends with null.
            if (kind == 1 && currentIndex >= 0 && stepList.get(currentIndex) == 2) {
                at = paths.get(currentIndex);
            } else if (kind == 1) {
                return null;
            }
            // Uses the current threshold, so a kind 1 run redoes the flood with the new value.
            applyStep(work, at, 2, new int[]{radius, threshold, 0});
            // Bitmap and path are returned together for the main thread to install.
            return new Object[]{work, at};
        }

        @Override
        public void onPostExecute(Object result) {
            // Cleared before the null check, so a kind 1 run with nothing to redo still frees the
            // tool.
            isProcessing = false;
            if (result == null) return;
            Object[] done = (Object[]) result;
            if (kind == 1) {
                // The stored threshold of the redone step is updated in place, so later replays
                // match; no step is added.
                stepParams.get(currentIndex)[1] = threshold;
            } else {
                // A kind 0 run becomes a new step; addStep drops any redo history and updates the
                // listeners.
                addStep((Path) done[1], 2);
            }
            // The rebuilt copy replaces the shown picture, and the canvas is rebound to it.
            sourceImage = (Bitmap) done[0];
            canvas = new Canvas(sourceImage);
            taskMode = 1;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the picture's exact pixel size, ignoring the parent's limits, so touch
        // coordinates are bitmap coordinates.
        if (sourceImage != null) {
            setMeasuredDimension(sourceImage.getWidth(), sourceImage.getHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        if (sourceImage == null) return;
        c.drawBitmap(sourceImage, 0, 0, bitmapPaint);
        // The lasso outline shows only while the finger is down.
        if (isDrawing && currentPath != null && mode == 3) {
            c.drawPath(currentPath, cursorPaint);
        }
        if (isDrawing && (mode == 1 || mode == 4)) {
            c.drawCircle(touchX, touchY + offset, radius, cursorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a parent or another listener take these touches.
        if (!touchEnabled || sourceImage == null || mode == 0 || event.getPointerCount() > 1) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        // Every path point uses y shifted by offset; x is used as touched.
        float y = touchY + offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrawing = true;
                currentPath = new Path();
                currentPath.moveTo(touchX, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(touchX, y);
                    // Erase and restore redraw the whole path so far on each move; repeating CLEAR
                    // or SRC over the same pixels gives the same result.
                    if (mode == 1 || mode == 4) {
                        applyStep(sourceImage, currentPath, mode, new int[]{radius, threshold, cutInside ? 1 : 0});
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isDrawing = false;
                if (currentPath == null) break;
                // An auto tap keeps only its end point; a tap while a task runs is dropped.
                if (mode == 2) {
                    if (!isProcessing) {
                        tapX = touchX;
                        tapY = y;
                        isProcessing = true;
                        taskMode = 0;
                        // The param is null and doInBackground does not read it.
                        new ThresholdTask(0).execute(null);
                    }
                } else {
                    currentPath.lineTo(touchX, y);
                    // Closing joins the last point to the first so the fill covers the enclosed
                    // area.
                    if (mode == 3) currentPath.close();
                    // Applies the finished path before recording it, so the last segment is drawn;
                    // for a lasso this is its only application.
                    applyStep(sourceImage, currentPath, mode, new int[]{radius, threshold, cutInside ? 1 : 0});
                    addStep(currentPath, mode);
                }
                // Cleared so a stray move after release adds nothing.
                currentPath = null;
                break;
        }
        invalidate();
        return true;
    }
}
