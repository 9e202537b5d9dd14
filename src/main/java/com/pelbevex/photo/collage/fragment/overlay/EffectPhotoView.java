/*
 * Shows a photo with a filtered bitmap blended over it, and lets the user choose where the filter
 * appears through the tab string. For each tab, onDraw draws bitmapOrigin as a base and then lays
 * filterBitmap over it: across the whole image, under the people bitmap, inside a movable mask,
 * inside the people bitmap's opaque pixels, or along brushed strokes. onMeasure fits the view to
 * ratio within availableWidth by availableHeight. Once per new origin it rescales the origin and
 * people bitmaps, seeds the undo and history lists and creates layerBitmap, which the brush tab
 * needs. onTouchEvent moves and zooms maskMatrix in the map tab and extends the brush paths in the
 * brush tab, and each finished brush stroke saves a snapshot of the whole view.
 */
package com.pelbevex.photo.collage.fragment.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.q_2;

import java.util.ArrayList;

import utils.BitmapUtils;

public class EffectPhotoView extends View {

    /**
     * Positions bitmapOrigin and bitmapOriginPeople; filterMatrix positions filterBitmap, and
     * maskMatrix positions bitmapMask and is the matrix that dragging, pinching and rotating
     * change in the map tab.
     */
    public final Matrix originMatrix = new Matrix();
    public final Matrix filterMatrix = new Matrix();
    public final Matrix maskMatrix = new Matrix();
    public Bitmap bitmapOrigin;
    public Bitmap bitmapOriginPeople;
    public Bitmap bitmapFilterSave;
    public Bitmap bitmapMask;
    public final Paint filterPaint = new Paint();
    public final Paint brushPaint = new Paint();
    /**
     * Alpha from 0 to 255 used when drawing the filter layer; 77 is about 30% of 255, so the
     * filter starts out mostly see-through.
     */
    public int filterAlpha = 77;
    /**
     * Stroke width in pixels of the blurred brush line that reveals the filter in the brush tab.
     */
    public int brushSize = 77;
    /**
     * Width divided by height of the drawn frame; 0 leaves measuring to the parent's specs and
     * skips all bitmap rescaling.
     */
    public float ratio;
    public float availableWidth;
    public float availableHeight;
    public int measuredWidth;
    public int measuredHeight;
    public Bitmap filterBitmap;
    /**
     * Set once onMeasure has rescaled the current origin; setBitmapOrigin and
     * setBitmapOriginPeople clear it so the next measure pass rescales again.
     */
    public boolean bitmapScaled;
    /**
     * Transparent bitmap the size of the scaled origin; the brush tab copies it each frame, so the
     * strokes are drawn on a fresh layer every time.
     */
    public Bitmap layerBitmap;
    /**
     * Must equal one of the TAB_FILTER constants; any other string matches no case, so onDraw
     * draws nothing.
     */
    public String tab = "TAB_FILTER_ALL";


    // Map Filter
    public final Matrix savedMatrix = new Matrix();
    /**
     * 0 means no gesture, 1 means a one-finger drag and 2 means a two-finger pinch, as set in
     * onTouchEvent.
     */
    public int touchMode;




    /**
     * Holds only the stroke in progress and is replaced on each finger lift.
     */
    public Path brushPath = new Path();
    /**
     * Never reset on finger lift, so it collects every stroke since the last setFilterBitmap as
     * separate contours, and the brush tab reveals the filter along all of them.
     */
    public Path strokePath = new Path();
    public final ArrayList<Path> paths = new ArrayList<>();
    /**
     * Minimum move in pixels on either axis before a brush point is added, which keeps jitter out
     * of the path.
     */
    public final float touchSlop = 4;


    public Bitmap getBitmapFilterSave() {
        return bitmapFilterSave;
    }

    public Matrix getMatrixFilterSave() {
        return matrixFilterSave;
    }

    public final Matrix matrixFilterSave = new Matrix();

    public String getTab() {
        return tab;
    }

    public EffectPhotoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        //nét vẽ đầu tiên
        paths.add(brushPath);

        //đặt khung origin
        originMatrix.setTranslate(0, 0);
        maskMatrix.setTranslate(0, 0);

        new Matrix();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (tab) {
            case TAB_FILTER_ALL:
                if (bitmapOrigin != null && canvas != null) {
                    // A new default Paint draws the origin fully opaque, unaffected by
                    // filterPaint's alpha.
                    canvas.drawBitmap(bitmapOrigin, originMatrix, new Paint());
                }
                if (filterBitmap != null) {
                    // The xfermode is cleared because the map tab leaves SRC on the shared
                    // filterPaint.
                    filterPaint.setAlpha(filterAlpha);
                    filterPaint.setXfermode(null);
                    if (canvas != null) {
                        canvas.drawBitmap(filterBitmap, filterMatrix, filterPaint);
                    }
                }
                break;

            case TAB_FILTER_BACKGROUND:
                // hiện ảnh gốc lên trên bitmap filter
                if (bitmapOrigin != null && canvas != null) {
                    canvas.drawBitmap(bitmapOrigin, originMatrix, new Paint());
                }
                if (filterBitmap != null) {
                    filterPaint.setAlpha(filterAlpha);
                    filterPaint.setXfermode(null);
                    if (canvas != null) {
                        canvas.drawBitmap(filterBitmap, filterMatrix, filterPaint);
                    }

                    if (bitmapOriginPeople != null && canvas != null) {
                        // Drawn last, so the people bitmap covers the filter and the filter shows
                        // only around it.
                        canvas.drawBitmap(bitmapOriginPeople, originMatrix, new Paint());
                    }
                }
                break;

            // SRC lets the origin replace the white fill directly. filterPaint drops this mode
            // before the masked filter is drawn over the origin.
            case TAB_FILTER_MAP:
                // The white fill shows wherever the origin does not cover the view.
                canvas.drawColor(Color.WHITE);
                filterPaint.setAlpha(255);
                filterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

                if (bitmapOrigin != null) {
                    canvas.drawBitmap(bitmapOrigin, originMatrix, filterPaint);
                }
                if (bitmapMask != null && filterBitmap != null) {
                    Paint paintScr = new Paint();
                    Paint paintSrcIn = new Paint();
                    //SCR IN
                    Bitmap bitmapScrIn = bitmapOrigin.copy(bitmapOrigin.getConfig(), true);
                    Canvas canvasScrIn = new Canvas(bitmapScrIn);
                    bitmapScrIn.eraseColor(Color.TRANSPARENT);
                    if (bitmapMask != null) {
                        canvasScrIn.drawBitmap(bitmapMask, maskMatrix, paintSrcIn);
                    }

                    Bitmap bitmapSrcIn = bitmapScrIn.copy(bitmapScrIn.getConfig(), true);
                    Canvas canvasSrcIn = new Canvas(bitmapSrcIn);
                    // Draws the mask onto its own copy, so the pixels do not change; this bitmap
                    // is the destination for the SRC_IN step.
                    canvasSrcIn.drawBitmap(bitmapScrIn, 0, 0, paintScr);
                    paintScr.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // SRC_IN keeps the filter's colour only where the mask has alpha, scaled by
                    // that alpha, so the filter appears just inside the moved mask shape.
                    canvasSrcIn.drawBitmap(filterBitmap, filterMatrix, paintScr);
                    filterPaint.setAlpha(filterAlpha);
                    filterPaint.setXfermode(null);
                    // Drawn at the view origin rather than through originMatrix, because the mask
                    // and filter were already placed by their own matrices.
                    canvas.drawBitmap(bitmapSrcIn, 0, 0, filterPaint);
                }
                break;
            case TAB_FILTER_PEOPLE:

                if (bitmapOrigin != null && canvas != null) {
                    canvas.drawBitmap(bitmapOrigin, originMatrix, new Paint());
                }
                if (filterBitmap != null) {
                    Paint paintSrcIn = new Paint();
                    Bitmap bitmapSe = null;
                    if (bitmapOriginPeople != null) {
                        // Works on a copy so that bitmapOriginPeople itself is never painted on.
                        bitmapSe = bitmapOriginPeople.copy(bitmapOriginPeople.getConfig(), true);
                    }


                    Canvas canvasMaskFilter = null;
                    if (bitmapSe != null) {
                        canvasMaskFilter = new Canvas(bitmapSe);
                    }

                    //phần trong chứa ảnh gốc
                    if (bitmapOriginPeople != null && canvasMaskFilter != null) {
                        canvasMaskFilter.drawBitmap(bitmapOriginPeople, originMatrix, paintSrcIn);
                    }
                    if (filterBitmap != null) {
                        paintSrcIn.setAlpha(filterAlpha);
                        paintSrcIn.setXfermode(null);
                        if (canvasMaskFilter != null) {
                            // The copy now holds the person with the filter blended over it at
                            // filterAlpha, but the filter may also cover pixels outside the
                            // person.
                            canvasMaskFilter.drawBitmap(filterBitmap, filterMatrix, paintSrcIn);
                        }
                    }

                    Bitmap bitmapF = bitmapOriginPeople.copy(bitmapOriginPeople.getConfig(), true);
                    Paint paintD = new Paint();
                    Canvas canvasD = new Canvas(bitmapF);
                    canvasD.drawBitmap(bitmapF, 0, 0, paintD);
                    paintD.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // SRC_IN over a clean copy of the people bitmap cuts the blended result back
                    // to the person's own opaque pixels, so the filter does not spill past the
                    // cut-out.
                    canvasD.drawBitmap(bitmapSe, 0, 0, paintD);

                    if (canvas != null) {
                        // Drawn through originMatrix so the filtered person lines up with the
                        // origin drawn beneath it.
                        canvas.drawBitmap(bitmapF, originMatrix, new Paint());
                    }


                }
                break;
            case TAB_FILTER_BRUSH:
                // undoBitmaps is first filled in onMeasure, so the origin appears here only after
                // the first scaled measure pass.
                if (!undoBitmaps.isEmpty()) {
                    brushMatrix.setTranslate(0, 0);
                    canvas.drawBitmap(bitmapOrigin, brushMatrix, originPaint);
                }
                if (filterBitmap != null) {
                    Paint paintSrcIn = new Paint();
                    Bitmap bitmapSe;
                    // Copying the transparent layerBitmap gives a clean surface each frame;
                    // strokes are redrawn from strokePath rather than stored in pixels.
                    bitmapSe = layerBitmap.copy(layerBitmap.getConfig(), true);
                    Canvas canvasMaskFilter = new Canvas(bitmapSe);
                    paintSrcIn.setStrokeWidth(brushSize);
                    paintSrcIn.setStyle(Paint.Style.STROKE);
                    paintSrcIn.setAntiAlias(true);
                    paintSrcIn.setStrokeJoin(Paint.Join.ROUND);
                    paintSrcIn.setStrokeCap(Paint.Cap.ROUND);
                    // Only the alpha of this stroke matters, because the SRC_IN step below keeps
                    // the filter's colour and uses the stroke only as coverage; the blur radius of
                    // 15 gives the revealed area soft edges.
                    paintSrcIn.setColor(Color.RED);
                    paintSrcIn.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
                    canvasMaskFilter.drawPath(strokePath, paintSrcIn);
                    Bitmap bitmapF = bitmapSe.copy(bitmapSe.getConfig(), true);
                    Canvas canvasD1 = new Canvas(bitmapF);
                    Paint paintD = new Paint();
                    canvasD1.drawBitmap(bitmapSe, 0, 0, paintD);
                    paintD.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // The filter survives only where the blurred strokes have alpha, so it is
                    // painted on just along the brushed path.
                    canvasD1.drawBitmap(filterBitmap, filterMatrix, paintD);
                    brushPaint.setAlpha(filterAlpha);
                    brushPaint.setXfermode(null);
                    // brushPaint carries filterAlpha, so the opacity slider also fades brushed
                    // areas.
                    canvas.drawBitmap(bitmapF, 0, 0, brushPaint);
                }
                for (int i = 0; i < overlayBitmaps.size(); i++) {
                    Bitmap overlay = overlayBitmaps.get(i);
                }
                break;
        }
    }


    public final ArrayList<Bitmap> undoBitmaps = new ArrayList<>();        //để undo & brush
    public final ArrayList<Bitmap> historyBitmaps = new ArrayList<>();        //để undo & save
    public final ArrayList<Bitmap> overlayBitmaps = new ArrayList<>();

    public final Paint originPaint = new Paint();
    public final Matrix brushMatrix = new Matrix();



    //chỉnh độ mờ bitmap filter
    public void setOpacityFilterBitmap(int progress) {
        // Maps a 0–100 slider value to a 0–255 alpha, truncating; for example 50 becomes 127
        // (127.5 cut down) and 100 becomes 255.
        filterAlpha = (int) (progress * 2.55);
        invalidate();
    }

    //tab hiển thị
    public void setTab(String tab) {
        this.tab = tab;
        invalidate();
    }

    //thanh kích thước brush
    public void setSizeBrush(int size) {
        this.brushSize = size;
        invalidate();
    }

    //bỏ bitmap filter
    public void setFilterBitmap(final Bitmap bitmap) {
        // Starting new paths clears all brushed strokes, because the brush tab draws only
        // strokePath.
        brushPath = new Path();
        strokePath = new Path();
        if (bitmap == null) {
            this.filterBitmap = null;
            invalidate();
            return;
        }
        this.filterBitmap = bitmap;
        invalidate();
    }

    //đặt kích thước cho khung
    public void setRatio(final float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setBitmapMask(final Bitmap bitmap) {
        bitmapMask = null;
        if (bitmap != null) {
            // The mask is scaled to half the view's current width on both sides, so its size
            // depends on the view having been laid out first.
            bitmapMask = BitmapUtils.scaleBitmap(bitmap, getWidth() / 2, getWidth() / 2);
        }
        invalidate();
    }

    //set bitmap origin theo kích thước
    public void setBitmapOrigin(final Bitmap bitmap) {
        // Clearing bitmapScaled makes the next onMeasure rescale this bitmap and add it to the
        // undo and history lists; the old filter is dropped because it was made for the previous
        // image.
        bitmapScaled = false;
        filterBitmap = null;
        this.bitmapOrigin = bitmap;
        invalidate();
        requestLayout();
    }

    public void setBitmapFilterSave(final Bitmap bitmap) {
        this.bitmapFilterSave = bitmap;
    }

    public void setBitmapOriginPeople(final Bitmap bitmap) {
        // Clearing bitmapScaled also rescales the origin on the next measure pass, not only this
        // bitmap.
        bitmapScaled = false;
        this.bitmapOriginPeople = bitmap;
    }

    public void setBrushViewListener(BrushViewListener brushViewListener) {

    }

    public interface BrushViewListener {

    }

    @Override
    public final void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec) {
        // Example: availableWidth 1000, availableHeight 1500. With ratio 1, w = 1000, which is
        // below 1500, so the size is 1000×1000. With ratio 0.5, w = 2000 is not below 1500, so the
        // height is 1500 and the width is 1500 × 0.5 = 750.
        if (ratio != 0) {
            float w = availableWidth / ratio;
            float h = availableHeight * ratio;
            if (w < availableHeight) {
                measuredWidth = (int) availableWidth;
                if (Float.isNaN(w)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                measuredHeight = Math.round(w);
            } else {
                measuredHeight = (int) availableHeight;
                if (Float.isNaN(h)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                measuredWidth = Math.round(h);
            }
            // EXACTLY specs make super.onMeasure take exactly the computed size, whatever the
            // parent offered.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Runs at most once per new origin: the scaled origin becomes the first undo and
            // history entry, and layerBitmap is created to match its size for the brush tab.
            if (bitmapOrigin != null && !bitmapScaled) {
                bitmapOrigin = BitmapUtils.scaleBitmap(bitmapOrigin, measuredHeight, measuredWidth);
                if (bitmapOriginPeople != null) {
                    bitmapOriginPeople = BitmapUtils.scaleBitmap(bitmapOriginPeople, measuredHeight, measuredWidth);
                }
                undoBitmaps.add(bitmapOrigin);
                historyBitmaps.add(bitmapOrigin);
                layerBitmap = Bitmap.createBitmap(bitmapOrigin.getWidth(), bitmapOrigin.getHeight(), Bitmap.Config.ARGB_8888);
                bitmapScaled = true;
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    private static final String TAB_FILTER_ALL = "TAB_FILTER_ALL";
    private static final String TAB_FILTER_BACKGROUND = "TAB_FILTER_BACKGROUND";
    private static final String TAB_FILTER_BRUSH = "TAB_FILTER_BRUSH";
    private static final String TAB_FILTER_MAP = "TAB_FILTER_MAP";
    private static final String TAB_FILTER_PEOPLE = "TAB_FILTER_PEOPLE";




    // bắt sự kiện để vẽ cơ sở
    public float lastX, lastY;
    public float downX, downY;
    public final PointF pivot = new PointF();
    public float initialPinchDistance = 1f;
    public float initialRotation;
    public float[] pointerCoords;
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The mask removes the pointer index bits, so secondary fingers arrive as
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = event.getX();
                lastY = event.getY();
                brushPath.moveTo(event.getX(), event.getY());
                strokePath.moveTo(event.getX(), event.getY());
                touchMode = 1;  // ON, bắt tay 1 lần đc ngay mode 1
                // Saving the matrix at touch-down lets each move rebuild from this base plus the
                // total offset, instead of adding up many small offsets.
                savedMatrix.set(maskMatrix);
                return true;

            case MotionEvent.ACTION_POINTER_DOWN: // khi bắt tay 2 lần
                // Tính toán khoảng cách tay 1->2  và vẽ điểm giữa để pinch to zoom
                initialPinchDistance = q_2.A(event);
                if (initialPinchDistance > 10f) {
                    savedMatrix.set(maskMatrix);
                    // The pivot is the midpoint between the first two fingers, and later scaling
                    // and rotation turn around it.
                    pivot.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    touchMode = 2;  // ON
                }
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);

                // Stored as the base value; each move rotates by the difference from it.
                initialRotation = q_2.x(event); // xoay
                return true;



            case MotionEvent.ACTION_MOVE:
                // Measured from the touch-down point, not the previous event, which works with
                // restoring savedMatrix before each translate.
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (tab.equals(TAB_FILTER_MAP)) {
                    if (touchMode == 1) {
                        // offset (view moi hien thi) = offset (model cu, da tru di offset ban dau) + dX, dY
                        maskMatrix.set(savedMatrix);
                        maskMatrix.postTranslate(dx, dy);
                    }
                    if (touchMode == 2) {
                        float currentPinchDistance = q_2.A(event);
                        if (currentPinchDistance > 10f) {
                            maskMatrix.set(savedMatrix);
                            // Example: fingers starting 200 px apart and now 100 px apart give a
                            // scale of 0.5; any result below 0.1 is raised to 0.1, so the mask
                            // cannot collapse.
                            float scale = currentPinchDistance / initialPinchDistance;
                            // Giới hạn mức độ scale tối thiểu
                            if (scale < 0.1f) scale = 0.1f;
                            maskMatrix.postScale(scale, scale, pivot.x, pivot.y);
                        }
                        if (pointerCoords != null && event.getPointerCount() >= 2) {
                            // Rotate hình ảnh
                            float currentRotation = q_2.x(event);
                            maskMatrix.postRotate(currentRotation - initialRotation, pivot.x, pivot.y);
                        }
                    }
                    invalidate();

                }
                if (tab.equals(TAB_FILTER_BRUSH)) {
                    float dx1 = Math.abs(event.getX() - lastX);
                    float dy1 = Math.abs(event.getY() - lastY);
                    if (dx1 >= touchSlop || dy1 >= touchSlop) {
                        // The last point is the control point and the midpoint is the end, which
                        // smooths the line; for example, last (100,100) and event (110,104) give a
                        // curve ending at (105,102).
                        brushPath.quadTo(lastX, lastY, (event.getX() + lastX) / 2, (event.getY() + lastY) / 2);
                        strokePath.quadTo(lastX, lastY, (event.getX() + lastX) / 2, (event.getY() + lastY) / 2);

                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    invalidate();
                }


                return true;
            case MotionEvent.ACTION_UP:
                if (tab.equals(TAB_FILTER_BRUSH)) {
                    // Renders the background and then the whole view, through onDraw, into a
                    // bitmap of the view's size, so each finished stroke leaves a snapshot in both
                    // lists.
                    Bitmap historyBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(historyBitmap);
                    Drawable wallpaperD = getBackground();
                    if (wallpaperD != null) wallpaperD.draw(canvas);
                    else canvas.drawColor(Color.TRANSPARENT);
                    draw(canvas);
                    undoBitmaps.add(historyBitmap);
                    historyBitmaps.add(historyBitmap);
                    invalidate();  // Ve lai

                    paths.add(strokePath);      // Luu vet cu thanh nhieu
                    brushPath = new Path();     // Tao 1 vet moi
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP: // if nhac 1 ngon
                // Kết thúc touch, có thể thực hiện thêm đoạn code ở đây để skip scaling và rotation

                touchMode = 0;  // OFF
                pointerCoords = null;
                return true;
        }

        // Other actions, such as ACTION_CANCEL, are reported as not handled.
        return false;
    }

}
