/*
 * Renders a frame editor that draws a frame image, transformed sticker bitmaps, a cut-out of the
 * frame over them and blend layers, and lets the user drag, pinch, rotate-scale, flip, erase or
 * replace the selected sticker by touch. Touch events change each sticker's matrix and the gesture
 * flags. onDraw refreshes every sticker's mappedPoints from its matrix, and the touch code reads
 * those points back to place the handle hit boxes, so hit testing follows the last drawn frame.
 * setFocusSticker keeps the focused sticker at the end of the list, so it is drawn last and
 * hit-tested first. The first onMeasure after setRatio scales the content bitmaps to the computed
 * size and starts a background blur task, and composeResult repeats the on-screen layering at mask
 * size for export.
 */
package com.pelbevex.photo.collage.module.art;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import utils.BitmapUtils;

import app.callbacks.BaseCollageActivity;
import app.callbacks.BlurCallable;
import app.callbacks.MultiActionCallable;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.EraseActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.collage.editor.FrameViewListener;
import app.collage.editor.MagicFragment;

import model.BlendLayer;
import model.StickerItem;





/**
 * The host sets frameImage, maskBitmap, backgroundBitmap, saveSource, maxWidth and maxHeight
 * directly, and they must be in place before the first measure pass with a non-zero ratio, because
 * onMeasure reads backgroundBitmap pixels and maskBitmap size there without null checks and
 * rescales them once.
 */
public final class FrameView extends View
{
    public static final int INITIAL_STATE = 0;

    public Bitmap backgroundBitmap;
    public boolean firstDraw = true;
    public final Paint paint = new Paint (Paint.ANTI_ALIAS_FLAG);
    public Bitmap frameImage;
    public Bitmap maskBitmap;
    /**
     * onMeasure uses this for both backgroundBitmap and saveSource when the supplied background
     * has no transparent corner; it is decoded once per view during field initialization.
     */
    public final Bitmap defaultMask = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.layer_2_mask);

    public Bitmap backgroundCache;
    public Bitmap saveBackground;

    /**
     * Alpha of the erase-mask blend pass in onDraw and composeResult; setProgressModeSky
     * overwrites it with twice the progress value.
     */
    public int modeAlpha = 76; // 30% of 255

    /**
     * Porter-Duff mode of that same blend pass; setModeSky replaces it and redraws.
     */
    public PorterDuff.Mode blendMode = PorterDuff.Mode.OVERLAY;

    /**
     * When set, applyEraseMask renders the sticker into a canvas of this bitmap's size and keeps
     * this bitmap's pixels only where the sticker is opaque.
     */
    public Bitmap eraseMask;
    public Bitmap saveSource;

    /**
     * Set only when ACTION_DOWN lands on a sticker without hitting a handle; ACTION_MOVE drags or
     * pinches only while it is true.
     */
    public boolean moving;
    public float lastX, lastY;
    public final ArrayList<StickerItem> stickers = new ArrayList<>();
    /**
     * Stays -1 until setFocusSticker runs; each call to setFocusSticker then sets it to
     * stickers.size() - 1, because the focused sticker is moved to the end of the list.
     */
    public int selectedIndex = -1;

    /**
     * Pointer position at ACTION_DOWN; drag translation is measured from here, not from the
     * previous move event.
     */
    public float touchStartX;
    public float touchStartY;
    public float translationX;
    public float translationY;

    /**
     * 0 means idle, 1 a one-finger drag, 2 a two-finger pinch; ACTION_POINTER_UP returns it to 0,
     * and moves then leave the matrix alone until a fresh drag or pinch starts.
     */
    public int touchMode;

    /**
     * Finger spread when the pinch began, the divisor of the pinch scale factor; pinch mode is
     * entered only when this exceeds 10 px.
     */
    public float pinchStartSpread = 1F;
    public float[] pinchPoints;
    /**
     * Two-finger angle from BitmapUtils.rotation at pointer down; each pinch move rotates by the
     * difference from it.
     */
    public float startAngle;

    /**
     * Difference between the touch's and the corner's distance from the pivot when the scale
     * handle is grabbed; subtracting it on each move keeps the sticker from jumping to the
     * finger's distance.
     */
    public float scaleOffset;
    public boolean scaleTriggered;

    /**
     * flipTriggered, eraseTriggered and replaceTriggered are set on ACTION_DOWN when their handle
     * is hit; while any is set that down neither starts a drag nor grabs the scale handle, and
     * ACTION_UP clears all three.
     */
    public boolean flipTriggered;
    public boolean eraseTriggered;
    public boolean replaceTriggered;

    /**
     * Area the view may occupy: onMeasure fits the aspect ratio inside it and setBitmapPeople
     * scales the new sticker about its midpoint.
     */
    public float maxWidth, maxHeight;
    public int viewWidth, viewHeight;
    public float aspectRatio;
    /**
     * Filled on the first touch with the measured size.
     */
    public RectF bounds;
    /**
     * Guards the one-time bitmap scaling and blur start in onMeasure, so later measure passes only
     * recompute the size.
     */
    public boolean initialized;
    public boolean needsRefresh;

    /**
     * Scratch corner points that selectSticker rewrites for each sticker it tests.
     */
    public final PointF topLeft = new PointF();
    public final PointF topRight = new PointF();
    public final PointF bottomLeft = new PointF();
    public final PointF bottomRight = new PointF();

    /**
     * The handle icons are scaled to 80 by 80 px in the constructor, and their sizes set both
     * where onDraw centers them and how large the touch boxes are.
     */
    public Bitmap scaleIcon;
    public float scaleIconWidth;
    public float scaleIconHeight;

    public Bitmap flipIcon;
    public float flipIconWidth;
    public float flipIconHeight;

    public Bitmap replaceIcon;
    public float replaceIconWidth;
    public float replaceIconHeight;

    public Bitmap focusIcon;

    /**
     * Holds the BlendLayer entries from index 2 on of the list given to setListBitmap, the same
     * objects as in allLayers, so a bitmap rescaled in onDraw is also seen by composeResult.
     */
    public final ArrayList overlayLayers = new ArrayList ();

    /**
     * Full layer list; composeResult also skips its first two entries.
     */
    public final ArrayList<BlendLayer> allLayers = new ArrayList<>();

    /**
     * Extra pixels added around handle icons in hit tests, making the targets larger than the
     * drawn icons.
     */
    public final int touchPadding = 20;

    /**
     * Midpoint of the two fingers at pinch start; pinch scaling and rotation pivot here.
     */
    public final PointF pinchCenter = new PointF();

    /**
     * Copy of the selected sticker's matrix taken when a drag or pinch starts; each move resets
     * the matrix to it and applies the total change, so per-event changes do not pile up.
     */
    public final Matrix startMatrix = new Matrix();

    /**
     * The touch handler casts this to FrameViewListener, so another implementation throws
     * ClassCastException when the erase or replace handle is hit.
     */
    public DrawFrameListener drawFrameListener;

    /**
     * Only the handle icons are prepared here; all content bitmaps arrive later through the public
     * fields and setters.
     */
    public FrameView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        new Paint();

        scaleIcon = scaleBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_sticker_control), 80, 80);
        scaleIconWidth = scaleIcon.getWidth();
        scaleIconHeight = scaleIcon.getHeight();

        flipIcon = scaleBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_sticker_flip), 80, 80);
        flipIconWidth = flipIcon.getWidth();
        flipIconHeight = flipIcon.getHeight();

        replaceIcon = scaleBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_repalete_image), 80, 80);
        replaceIconWidth = replaceIcon.getWidth();
        replaceIconHeight = replaceIcon.getHeight();

        focusIcon = scaleBitmap(
                focusIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_sticker_focus),
                80, 80);

        new Matrix().setTranslate(0.0F, 0.0F);
    }

    /**
     * Resizes to exactly width by height with a filtered scale matrix; note that height comes
     * before width. Example: a 200 by 100 bitmap with height 80 and width 80 gets factors 0.4 and
     * 0.8, giving 80 by 80. A null bitmap or a size of zero or less returns the input unchanged,
     * so setListBitmap's call with 0, 0 hands each bitmap back as is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int height, int width) {
        if (bitmap != null && height > 0 && width > 0) {
            int sourceWidth = bitmap.getWidth();
            int sourceHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale((float) width / sourceWidth, (float) height / sourceHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
        }
        return bitmap;
    }

    /**
     * Straight-line distance from (x, y) to the point stored in mappedPoints[8] and [9] of the
     * selected sticker, the pivot used for handle rotation and scaling, as computed at the last
     * draw; selectedIndex must index an existing sticker.
     */
    public final float distanceToCenter(float x, float y)
    {
        double centerX = this.stickers.get(this.selectedIndex).mappedPoints[8];
        double centerY = this.stickers.get(this.selectedIndex).mappedPoints[9];
        float distance = (float) Math.sqrt(((x - centerX) * (x - centerX)) + ((y - centerY) * (y - centerY)));
        return distance;
    }

    /**
     * Angle in degrees of the line from that pivot to (x, y), from Math.atan2, so results lie
     * between -180 and 180. Scale-handle moves rotate by the difference of two such angles.
     * Example: a point straight right of the pivot gives 0, straight below gives 90, because
     * screen y grows downward.
     */
    public final float angleToCenter(float x, float y)
    {
        float centerX = this.stickers.get(this.selectedIndex).mappedPoints[8];
        float centerY = this.stickers.get(this.selectedIndex).mappedPoints[9];
        double dx = x - centerX;
        double dy = y - centerY;
        double angle = Math.atan2(dy, dx); // atan2(y, x)
        return (float) Math.toDegrees(angle);
    }

    /**
     * Handles every gesture itself and returns true without calling super, so onTouchEvent and
     * touch listeners on this view are never reached. Nothing happens unless a sticker exists and
     * selectedIndex is non-negative. Handle hit boxes are placed from the mappedPoints of the last
     * draw.
     */
    @Override
    public final boolean dispatchTouchEvent (MotionEvent event)
    {
        if (bounds == null) {
            bounds = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }

        if (stickers != null && stickers.size() > 0 && this.selectedIndex >= 0)
        {
            float x = event.getX();
            float y = event.getY();
            // Masking with 255 drops the pointer index bits, so pointer down and up events compare
            // as plain action codes.
            int i = event.getAction() & 255;
            // This aliases startMatrix, so the set() calls below record the snapshot that later
            // moves reset to.
            Matrix matrix = startMatrix;
            if (i == 0)
            {
                // ACTION_DOWN
                float x1 = stickers.get (selectedIndex).mappedPoints[0];
                float y1 = stickers.get (selectedIndex).mappedPoints[1];
                float width = flipIconWidth / 2.0f;
                float height = flipIconHeight / 2.0f;

                // Flip handle box at mappedPoints[0..1] is the icon's half size plus 20 px on each
                // side, 120 by 120 px for the 80 px icon. A hit replaces the first list sticker's
                // bitmap with a copy mirrored about its own middle, leaving the matrix unchanged.
                if (new RectF(x1 - width - touchPadding, y1 - height - touchPadding, x1 + width + touchPadding, y1 + height + touchPadding).contains(x, y))
                {
                    // Mirror the sticker horizontally
                    flipTriggered = true;
                    StickerItem s = stickers.get (0);
                    Bitmap b = stickers.get(0).bitmap;
                    float scaleX = -1.0f;
                    float scaleY = 1.0f;
                    float pivotX = b.getWidth() / 2.0f;
                    float pivotY = b.getHeight() / 2.0f;
                    Matrix m = new Matrix();
                    m.postScale(scaleX, scaleY, pivotX, pivotY);
                    Bitmap flipped = Bitmap.createBitmap(b,0,0,b.getWidth(),b.getHeight(),m,true);
                    s.bitmap = flipped;
                }

                float x2 = stickers.get (selectedIndex).mappedPoints[6];
                float y2 = stickers.get (selectedIndex).mappedPoints[7];
                float width2 = flipIconWidth / 2.0f;
                float height2 = flipIconHeight / 2.0f;

                // Erase handle box at mappedPoints[6..7], sized like the flip box. If the owning
                // fragment's current sticker has a usable bitmap, the fragment's inputBitmap goes
                // to EraseActivity through its static fields and the activity starts for result
                // with request code 1024.
                if (new RectF(x2 - width2 - touchPadding, y2 - height2 - touchPadding, x2 + width2 + touchPadding, y2 + height2 + touchPadding).contains (x, y))
                {
                    this.eraseTriggered = true;
                    DrawFrameListener listener = drawFrameListener;
                    if (listener != null)
                    {
                        FrameViewListener frameViewListener = (FrameViewListener) listener;
                        MagicFragment magicFragment = frameViewListener.owner;
                        StickerItem currentSticker = magicFragment.frameView.getCurrentSticker ();
                        if (currentSticker != null)
                        {
                            Bitmap bitmap = currentSticker.bitmap;
                            if (!(bitmap == null || bitmap.isRecycled() || bitmap.getWidth() < 0 || bitmap.getHeight() < 0))
                            {
                                EraseActivity.sourceBitmap = magicFragment.inputBitmap;
                                EraseActivity.useMlSegmentation = false;
                                Intent intent = new Intent(magicFragment.listener, EraseActivity.class);
                                intent.putExtra("openFrom", "openFromMagic");
                                magicFragment.startActivityForResult(intent, 1024);
                            }
                        }
                    }
                }

                float x3 = stickers.get (this.selectedIndex).mappedPoints[2];
                float y3 = stickers.get (this.selectedIndex).mappedPoints[3];
                float halfWidth = (replaceIconWidth + touchPadding) / 2.0f;
                float halfHeight = (replaceIconHeight + touchPadding) / 2.0f;
                // Replace handle box at mappedPoints[2..3]; here the 20 px padding is added before
                // halving, so the box is 100 by 100 px, smaller than the flip and erase boxes. A
                // hit passes a MultiActionCallable with argument 1 and the required permissions to
                // the host activity's runWithPermissions.
                if (new RectF(x3 - halfWidth, y3 - halfHeight, x3 + halfWidth, y3 + halfHeight).contains(x, y))
                {
                    DrawFrameListener drawFrameListener = this.drawFrameListener;
                    if (drawFrameListener != null)
                    {
                        FrameViewListener frameViewListener2 = (FrameViewListener) drawFrameListener;
                        BaseCollageActivity baseActivity = frameViewListener2.owner.listener;
                        MultiActionCallable callable = new MultiActionCallable (frameViewListener2, 1);
                        baseActivity.getResources().getString (R.string.dialog_permission_storage);
                        baseActivity.runWithPermissions (callable, BaseCollageActivity.getRequiredPermissions());
                    }

                    replaceTriggered = true;
                }

                // Only a touch that hits no handle can select a sticker and start a drag;
                // selectSticker reorders the list, so the snapshot reads selectedIndex after it.
                if (!flipTriggered && !replaceTriggered && !eraseTriggered && selectSticker(x, y))
                {

                    lastX = x;
                    lastY = y;
                    moving = true;
                    touchStartX = event.getX();
                    touchStartY = event.getY();
                    matrix.set(stickers.get(this.selectedIndex).matrix);
                    touchMode = 1;
                    invalidate();
                }

                float x4 = stickers.get (selectedIndex).mappedPoints[4];
                float y4 = stickers.get (selectedIndex).mappedPoints[5];
                float width3 = scaleIconWidth / 2.0f;
                float height3 = scaleIconHeight / 2.0f;

                // Scale handle at mappedPoints[4..5]: a hit arms rotate-and-scale mode and turns
                // off dragging, even if the same touch also started a drag just above;
                // setFocusSticker keeps the current sticker focused.
                if (new RectF(x4 - width3 - touchPadding, y4 - height3 - touchPadding, x4 + width3 + touchPadding, y4 + height3 + touchPadding).contains(x, y) && !flipTriggered && !replaceTriggered && !eraseTriggered)
                {
                    scaleTriggered = true;
                    moving = false;
                    lastX = x;
                    lastY = y;
                    // Example: corner 100 px from the pivot and touch 110 px from it give an
                    // offset of 10.
                    scaleOffset = distanceToCenter(x, y) - distanceToCenter(stickers.get(selectedIndex).mappedPoints[0], stickers.get(selectedIndex).mappedPoints[1]);
                    setFocusSticker(this.selectedIndex);
                }

                invalidate();
            }
            else if (i == 1)
            {
                // ACTION_UP
                lastX = 0;
                lastY = 0;
                this.scaleTriggered = false;
                moving = false;
                flipTriggered = false;
                replaceTriggered = false;
                eraseTriggered = false;
            }
            else
            {
                PointF pointF = pinchCenter;
                if (i != 2)
                {
                    if (i != 3)
                    {
                        if (i == 5)
                        {
                            // ACTION_POINTER_DOWN
                            if (selectSticker(x, y))
                            {
                                // The second finger must also hit a sticker, tested at
                                // event.getX() and getY(), the first pointer's position. A spread
                                // of 10 px or less leaves touchMode unchanged, so the scale factor
                                // never divides by a tiny start spread.
                                pinchStartSpread = BitmapUtils.spacing(event);
                                if (pinchStartSpread > 10.0f)
                                {
                                    matrix.set(stickers.get(this.selectedIndex).matrix);
                                    float x5 = event.getX (0) + event.getX (1);
                                    float y5 = event.getY (0) + event.getY (1);
                                    pointF.set(x5 / 2.0f, y5 / 2.0f);
                                    touchMode = 2;
                                }
                                // Finger positions stored as x0, x1, y0, y1; the move code only
                                // checks that this array is non-null before rotating.
                                pinchPoints = new float[4];
                                pinchPoints[0] = event.getX (0);
                                pinchPoints[1] = event.getX (1);
                                pinchPoints[2] = event.getY (0);
                                pinchPoints[3] = event.getY (1);

                                startAngle = BitmapUtils.rotation(event);
                            }
                        }
                        else if (i == 6)
                        {
                            // ACTION_POINTER_UP
                            touchMode = 0;
                            // Lifting either finger ends both pinch and drag; moving stays true,
                            // but with touchMode 0 the move branch leaves the matrix alone.
                            pinchPoints = null;
                        }
                    }
                    else
                    {
                        // ACTION_CANCEL
                        lastX = 0;
                        // ACTION_CANCEL resets drag, scale and flip state; the replace and erase
                        // flags stay set until the next ACTION_UP.
                        lastY = 0;
                        scaleTriggered = false;
                        moving = false;
                        flipTriggered = false;
                    }
                }
                else
                {
                    // ACTION_MOVE
                    if (scaleTriggered)
                    {
                        // The scale handle changes the live matrix step by step against lastX and
                        // lastY, unlike dragging, which restarts from startMatrix; the rotation is
                        // the change in angle about the pivot since the previous event.
                        Matrix scaleMatrix = stickers.get (selectedIndex).matrix;
                        float angle = angleToCenter (event.getX(), event.getY()) - angleToCenter (lastX, lastY);
                        float centerX = stickers.get (selectedIndex).mappedPoints[8];
                        float centerY = stickers.get (selectedIndex).mappedPoints[9];
                        scaleMatrix.postRotate (angle, centerX, centerY);

                        // Example: corner at 100 px and scaleOffset 10, a touch 160 px from the
                        // pivot gives newDist 150 and scale 1.5; once redrawn the corner sits at
                        // 150, so holding the finger there gives 1.0.
                        float distCenterToPoint = distanceToCenter (stickers.get (selectedIndex).mappedPoints[0], stickers.get (selectedIndex).mappedPoints[1]);
                        float newDist = distanceToCenter (x, y) - scaleOffset;

                        double diff = distCenterToPoint - newDist;
                        // distDiff is the absolute difference, so scaling is skipped only when
                        // both distances are equal.
                        double distDiff = Math.sqrt (diff * diff);
                        if (distDiff > 0) {
                            float scale = newDist / distCenterToPoint;
                            Matrix m = stickers.get (selectedIndex).matrix;
                            m.postScale (scale, scale, stickers.get (selectedIndex).mappedPoints[8], stickers.get (selectedIndex).mappedPoints[9]);
                        }

                        invalidate();
                        lastX = x;
                        lastY = y;
                    }
                    if (moving)
                    {
                        // Translation is the total offset from the ACTION_DOWN point: down at
                        // (100, 100) and a move to (130, 90) apply (30, -10) to the snapshot.
                        translationX = event.getX() - touchStartX;
                        translationY = event.getY() - touchStartY;
                        if (touchMode == 1)
                        {
                            stickers.get (selectedIndex).matrix.set (matrix);
                            stickers.get (selectedIndex).matrix.postTranslate (translationX, translationY);
                        }

                        if (touchMode == 2)
                        {
                            // The matrix is reset to the snapshot and scaled by current spread
                            // over start spread about pinchCenter, with a floor of 0.1; 200 px at
                            // start and 300 px now gives 1.5.
                            float spread = BitmapUtils.spacing(event);
                            if (spread > 10.0f)
                            {
                                stickers.get(selectedIndex).matrix.set(matrix);
                                float scaleFactor = spread / pinchStartSpread;
                                if (scaleFactor < 0.1f)
                                {
                                    scaleFactor = 0.1f;
                                }
                                stickers.get(selectedIndex).matrix.postScale(scaleFactor, scaleFactor, pointF.x, pointF.y);
                            }

                            // Rotation is the total angle change since pointer down, pivoting at
                            // pinchCenter, so it is applied once per event on top of the reset
                            // matrix.
                            if (pinchPoints != null && event.getPointerCount() >= 2)
                            {
                                float angle = BitmapUtils.rotation (event);
                                stickers.get (selectedIndex).matrix.postRotate (angle - startAngle, pointF.x, pointF.y);
                            }
                        }

                        invalidate();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Tests stickers from last to first, the reverse of draw order, so the topmost sticker under
     * (x, y) wins. Each hit area is the sticker's bitmap rectangle mapped through the affine part
     * of its matrix. A hit focuses that sticker and moves it to the end; a miss calls
     * setFocusSticker(-1), which clears all focus but keeps the order. The list must not be empty,
     * or setFocusSticker throws.
     */
    public final boolean selectSticker (float x, float y)
    {
        boolean flag;
        int i = stickers.size() - 1;
        while (true)
        {
            if (i < 0)
            {
                flag = false;
                break;
            }

            StickerItem sticker = stickers.get(i);
            float[] vals = new float[9];
            sticker.matrix.getValues(vals);
            // Corners come from applying the matrix values to (0,0), (w,0), (0,h) and (w,h); the
            // perspective entries vals[6..8] are ignored.
            topLeft.x = vals[0] * 0 + vals[1] * 0 + vals[2];
            topLeft.y = vals[3] * 0 + vals[4] * 0 + vals[5];

            PointF topRightCorner = topRight;
            topRightCorner.x = (vals[0] * sticker.bitmap.getWidth()) + vals[1] * 0 + vals[2];
            topRightCorner.y = (vals[3] * sticker.bitmap.getWidth()) + vals[4] * 0 + vals[5];

            PointF bottomLeftCorner = bottomLeft;
            bottomLeftCorner.x = (vals[0] * 0) + (vals[1] * sticker.bitmap.getHeight()) + vals[2];
            bottomLeftCorner.y = (vals[3] * 0) + (vals[4] * sticker.bitmap.getHeight()) + vals[5];

            PointF bottomRightCorner = bottomRight;
            bottomRightCorner.x = (vals[0] * sticker.bitmap.getWidth()) + (vals[1] * sticker.bitmap.getHeight()) + vals[2];
            bottomRightCorner.y = (vals[3] * sticker.bitmap.getWidth()) + (vals[4] * sticker.bitmap.getHeight()) + vals[5];

            PointF touchPoint = new PointF(x, y);
            // Corners are listed in order around the quad, so each entry and the next one
            // (wrapping with k % 4) form an edge.
            PointF[] corners = {topLeft, topRightCorner, bottomRightCorner, bottomLeftCorner};

            // Point-in-polygon test: count the edges crossed by a ray going right from the touch point
            boolean insideBounds = false;
            int j = 0;
            while (j < 4)
            {
                PointF existingPoint = corners[j];

                int k = j + 1;
                PointF existingPoint2 = corners[k % 4];
                // An edge flips the inside flag only if it is not horizontal, the touch y lies in
                // its half-open y range, and the touch x is left of where the edge crosses that y;
                // the half-open range counts a shared vertex once. Example: square (0,0) to
                // (100,100) and touch (50,50): only the right edge at x 100 qualifies, one
                // crossing, so inside.
                if (((double) existingPoint.y) != ((double) existingPoint2.y)
                        && touchPoint.y >= Math.min(existingPoint.y, existingPoint2.y)
                        && touchPoint.y < Math.max(existingPoint.y, existingPoint2.y)
                        && touchPoint.x < (((existingPoint2.x - existingPoint.x) * (touchPoint.y - existingPoint.y)) / (existingPoint2.y - existingPoint.y)) + existingPoint.x)
                {
                    insideBounds = !insideBounds;
                    j = k;
                }
                else
                {
                    j = k;
                }
            }

            if (insideBounds)
            {
                setFocusSticker(i);
                flag = true;
                break;
            }
            i--;
        }

        if (!flag)
        {
            setFocusSticker(-1);
        }

        return flag;
    }

    /**
     * Builds the export image at maskBitmap size in the same order as onDraw: mask as base, the
     * first sticker and its erase-mask blend drawn at frame size then stretched to the mask, the
     * overlay derived from saveSource, then layers from index 2 with their own modes. Returns null
     * when the mask is missing, recycled or empty. The shared paint is reset first because onDraw
     * leaves an xfermode and alpha set on it.
     */
    public final Bitmap composeResult() {
        Bitmap bitmap;
        this.paint.setXfermode(null);
        this.paint.setAlpha(255);
        Bitmap mask = maskBitmap;
        if (mask == null || mask.isRecycled() || this.maskBitmap.getWidth() <= 0 || this.maskBitmap.getHeight() <= 0) {
            bitmap = null;
        } else {
            Bitmap result = Bitmap.createBitmap(this.maskBitmap.getWidth(), this.maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.paint);
            // Computed before drawing so the overlay reflects the current saveSource and
            // maskBitmap.
            this.saveBackground = getBitmapSaveBackground();
            if (frameImage != null && !frameImage.isRecycled() && this.frameImage.getWidth() > 0 && this.frameImage.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(this.frameImage.getWidth(), this.frameImage.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas stickerCanvas = new Canvas(bitmap);
                ArrayList<StickerItem> stickerList = this.stickers;
                if (stickerList != null && !stickerList.isEmpty() && this.stickers.get(0) != null) {
                    // Refreshes the first sticker's mappedPoints, as onDraw does, before drawing
                    // it through its matrix onto the frame-sized canvas.
                    this.stickers.get(0).matrix.mapPoints(this.stickers.get(0).mappedPoints, this.stickers.get(0).sourcePoints);
                    stickerCanvas.drawBitmap(this.stickers.get(0).bitmap, this.stickers.get(0).matrix, null);
                    Bitmap blended = applyEraseMask(this.stickers.get(0).bitmap, this.stickers.get(0).matrix);
                    this.paint.setAlpha(this.modeAlpha);
                    this.paint.setXfermode(new PorterDuffXfermode(this.blendMode));
                    if (blended != null) {
                        stickerCanvas.drawBitmap(blended, 0.0f, 0.0f, this.paint);
                    }
                }
            } else {
                bitmap = null;
            }
            // Sticker positions are in frame coordinates, so stretching the frame-sized layer to
            // the mask size carries them into mask coordinates.
            Bitmap scaledSticker = scaleBitmap(bitmap, this.maskBitmap.getHeight(), this.maskBitmap.getWidth());
            scaleBitmap(this.eraseMask, this.maskBitmap.getHeight(), this.maskBitmap.getWidth());
            canvas.drawBitmap(scaledSticker, 0.0f, 0.0f, null);
            this.paint.setAlpha(255);
            this.paint.setXfermode(null);
            // Drawn at full alpha without an xfermode, so the mask pixels from saveBackground
            // cover the sticker wherever saveSource is transparent.
            if (this.saveBackground != null) {
                canvas.drawBitmap(this.saveBackground, 0.0f, 0.0f, this.paint);
            }
            ArrayList<BlendLayer> layers = this.allLayers;
            int size = layers.size();
            // Starting at index 2 matches setListBitmap, which leaves the first two entries out of
            // overlayLayers. A layer whose width differs from the mask is rescaled and stored back
            // into the shared BlendLayer, and a layer with no mode is drawn with the xfermode left
            // by the layer before it.
            for (int i = 2; i < size; i++) {
                Bitmap layerBitmap = layers.get(i).bitmap;
                if (layerBitmap.getWidth() != this.maskBitmap.getWidth()) {
                    layerBitmap = scaleBitmap(layerBitmap, this.maskBitmap.getHeight(), this.maskBitmap.getWidth());
                    layers.get(i).bitmap = layerBitmap;
                }
                if (layers.get(i).mode != null) {
                    this.paint.setXfermode(new PorterDuffXfermode(layers.get(i).mode));
                }
                canvas.drawBitmap(layerBitmap, 0.0f, 0.0f, this.paint);
            }
            return result;
        }
        return bitmap;
    }

    /**
     * With an eraseMask, the sticker is first drawn through its matrix into a cleared copy of the
     * mask so it sits in view coordinates, and SRC_IN then keeps the mask's pixels only where that
     * sticker is opaque. Without a mask the result is a copy of the untransformed bitmap with the
     * bitmap drawn over it once more. Returns null only when no eraseMask is set and bitmap is
     * null.
     */
    public final Bitmap applyEraseMask(Bitmap bitmap, Matrix matrix) {
        Bitmap source;
        Paint paint = new Paint();
        if (eraseMask != null) {
            Bitmap bitmapCopy = eraseMask.copy(eraseMask.getConfig(), true);
            Canvas maskCanvas = new Canvas(bitmapCopy);
            bitmapCopy.eraseColor(0);
            maskCanvas.drawBitmap(bitmap, matrix, new Paint());
            source = bitmapCopy;
        } else {
            source = bitmap;
        }
        if (source == null) {
            return null;
        }
        Bitmap result = source.copy(source.getConfig(), true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        if (eraseMask != null) {
            canvas.drawBitmap(eraseMask, 0.0f, 0.0f, paint);
        }
        return result;
    }

    /**
     * Builds the layer onDraw paints above the stickers: SRC_OUT discards the background pixels
     * and keeps frameImage only where backgroundBitmap is transparent, so stickers stay visible
     * through the background's opaque region and the frame covers them elsewhere. Returns null
     * without a background.
     */
    private Bitmap getBitmapBackground() {
        Paint paint = new Paint();
        Bitmap bitmap = this.backgroundBitmap;
        Bitmap bitmapCopy = bitmap != null ? bitmap.copy(bitmap.getConfig(), true) : null;
        if (bitmapCopy == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(this.backgroundBitmap.getWidth(), this.backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = result != null ? new Canvas(result) : null;
        if (canvas != null) {
            canvas.drawBitmap(bitmapCopy, 0.0f, 0.0f, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        if (this.frameImage != null && canvas != null) {
            canvas.drawBitmap(this.frameImage, 0.0f, 0.0f, paint);
        }
        return result;
    }

    /**
     * Same construction for export: maskBitmap is kept only where saveSource is transparent.
     * Returns null without saveSource; with a null maskBitmap the result is just a copy of
     * saveSource.
     */
    private Bitmap getBitmapSaveBackground() {
        Paint paint = new Paint();
        Bitmap bitmap = this.saveSource;
        Bitmap bitmapCopy = bitmap != null ? bitmap.copy(bitmap.getConfig(), true) : null;
        if (this.saveSource == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(this.saveSource.getWidth(), this.saveSource.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = result != null ? new Canvas(result) : null;
        if (canvas != null) {
            canvas.drawBitmap(bitmapCopy, 0.0f, 0.0f, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        if (this.maskBitmap != null && canvas != null) {
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, paint);
        }
        return result;
    }

    public Bitmap getBitmapPeople() {
        return null;
    }

    /**
     * Callers need at least one sticker and a selectedIndex set by setFocusSticker; otherwise
     * ArrayList.get throws, for example after setBitmapPeople has cleared the list without adding
     * a sticker.
     */
    public StickerItem getCurrentSticker()
    {
        return this.stickers.get(this.selectedIndex);
    }

    /**
     * Draw order, bottom to top: frameImage, each sticker through its matrix plus its erase-mask
     * blend, the cached frame cut-out, overlay layers, then outline and handle icons of focused
     * stickers. Each sticker's mappedPoints are refreshed here, and the touch handler uses them
     * for hit boxes.
     */
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (canvas == null)
        {
            return;
        }
        paint.setXfermode(null);
        if (frameImage != null)
        {
            canvas.drawBitmap(frameImage, 0, 0, null);
        }

        // The cut-out is built only while the cache is null, so later changes to frameImage or
        // backgroundBitmap do not reach it on their own.
        if (backgroundCache == null) {
            backgroundCache = getBitmapBackground();
        }
        int index = 255;
        paint.setAlpha(index);
        if (stickers != null && !stickers.isEmpty())
        {
            Iterator<StickerItem> iterator = stickers.iterator();
            while (iterator.hasNext())
            {
                StickerItem stickerItem = iterator.next();
                Bitmap bitmap = stickerItem.bitmap;
                if (bitmap != null) {
                    Matrix m = stickerItem.matrix;
                    m.mapPoints(stickerItem.mappedPoints, stickerItem.sourcePoints);
                    canvas.drawBitmap(bitmap, m, paint);
                    // firstDraw is cleared after the first sticker this view ever draws, so on the
                    // very first frame that sticker is drawn plain, and every later draw adds the
                    // erase-mask image at modeAlpha with blendMode.
                    if (!firstDraw) {
                        Bitmap bitmapApplyEraseMask = applyEraseMask(bitmap, m);
                        paint.setAlpha(modeAlpha);
                        paint.setXfermode(new PorterDuffXfermode(blendMode));
                        if (bitmapApplyEraseMask != null) {
                            canvas.drawBitmap(bitmapApplyEraseMask, 0.0f, 0f, paint);
                        }
                    }
                    firstDraw = false;
                }
            }
        }

        // Back to full alpha and plain drawing so the frame cut-out fully covers the stickers
        // where it is opaque.
        paint.setAlpha(index);
        paint.setXfermode(null);
        if (backgroundCache != null) {
            canvas.drawBitmap(backgroundCache, 0, 0, paint);
        }

        int size = overlayLayers.size();
        paint.setXfermode(null);
        for (int i = 0; i < size; i++)
        {
            Paint layerPaint = paint;
            if (((BlendLayer) overlayLayers.get(i)).mode != null)
            {
                layerPaint.setXfermode(new PorterDuffXfermode(((BlendLayer) overlayLayers.get(i)).mode));
            }
            Bitmap layerBitmap = ((BlendLayer) overlayLayers.get(i)).bitmap;
            // Each layer is stretched to the frame's size on first use and the result is stored
            // back, so later frames skip the rescale; frameImage must be non-null once any overlay
            // layer exists.
            if (layerBitmap.getWidth() != frameImage.getWidth())
            {
                layerBitmap = scaleBitmap(layerBitmap, frameImage.getHeight(), frameImage.getWidth());
                ((BlendLayer) overlayLayers.get(i)).bitmap = layerBitmap;
            }
            canvas.drawBitmap (layerBitmap, 0, 0, paint);
        }

        int size2 = stickers.size();
        for (int i2 = 0; i2 < size2; i2++)
        {
            // A focused sticker gets its quad outline through mappedPoints 0, 2, 4, 6 and an icon
            // centered on each corner: flip at [0..1], replace at [2..3], scale at [4..5] and
            // focusIcon at [6..7], where the touch code opens the eraser.
            if (stickers.get(i2).focused)
            {
                canvas.drawLine(stickers.get(i2).mappedPoints[0], stickers.get(i2).mappedPoints[1], stickers.get(i2).mappedPoints[2], stickers.get(i2).mappedPoints[3], stickers.get(i2).borderPaint);
                canvas.drawLine(stickers.get (i2).mappedPoints[2], stickers.get (i2).mappedPoints[3], stickers.get (i2).mappedPoints[4], stickers.get (i2).mappedPoints[5], stickers.get (i2).borderPaint);
                canvas.drawLine(stickers.get (i2).mappedPoints[4], stickers.get (i2).mappedPoints[5], stickers.get (i2).mappedPoints[6], stickers.get (i2).mappedPoints[7], stickers.get (i2).borderPaint);
                canvas.drawLine(stickers.get (i2).mappedPoints[6], stickers.get (i2).mappedPoints[7], stickers.get (i2).mappedPoints[0], stickers.get (i2).mappedPoints[1], stickers.get (i2).borderPaint);
                canvas.drawBitmap(scaleIcon, stickers.get (i2).mappedPoints[4] - scaleIconWidth / 2.0f, stickers.get (i2).mappedPoints[5] - scaleIconHeight / 2.0f, null);
                canvas.drawBitmap (flipIcon, stickers.get (i2).mappedPoints[0] - flipIconWidth / 2.0f, stickers.get (i2).mappedPoints[1] - flipIconHeight / 2.0f, null);
                canvas.drawBitmap (replaceIcon, stickers.get (i2).mappedPoints[2] - replaceIconWidth / 2.0f, stickers.get (i2).mappedPoints[3] - replaceIconHeight / 2.0f, null);
                canvas.drawBitmap (focusIcon, stickers.get (i2).mappedPoints[6] - replaceIconWidth / 2.0f, stickers.get (i2).mappedPoints[7] - replaceIconHeight / 2.0f, null);
            }
        }

    }

    /**
     * With aspectRatio 0 the default measurement applies. Otherwise the view takes the largest
     * size with that width-to-height ratio inside maxWidth by maxHeight. Example: 1000 by 1200
     * with ratio 0.5 gives a full-width height of 2000, too tall, so the view becomes 600 by 1200;
     * ratio 2 gives 1000 by 500.
     */
    @Override
    public final void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
    {
        float targetRatio;
        float targetWidth;
        float targetHeight;

        if (this.aspectRatio != 0.0f)
        {
            targetRatio = this.maxWidth;
            targetWidth = ((float) targetRatio) / this.aspectRatio;
            targetHeight = this.maxHeight;

            if (targetWidth < targetHeight)
            {
                this.viewWidth = (int) targetRatio;
                this.viewHeight = Math.round(targetWidth);
            }
            else
            {
                this.viewHeight = (int) targetHeight;
                this.viewWidth = Math.round(targetHeight * this.aspectRatio);
            }

            int viewWidth = this.viewWidth;
            int viewHeight = this.viewHeight;

            if (this.initialized)
            {
                // Already initialized
            }
            else
            {
                // One-time setup: frame, mask and background are stretched to the view size and
                // saveSource to the mask size, so onDraw and composeResult work in matching
                // coordinates.
                this.initialized = true;
                this.frameImage = scaleBitmap(this.frameImage, viewHeight, viewWidth);
                this.maskBitmap = scaleBitmap(this.maskBitmap, this.viewHeight, this.viewWidth);
                Bitmap bitmap = this.backgroundBitmap;

                // A background without transparent corners is replaced by the default mask
                if (!(bitmap.getPixel (0, 0) == 0 || bitmap.getPixel (bitmap.getWidth() - 1, 0) == 0 || bitmap.getPixel (0, bitmap.getHeight() - 1) == 0 || bitmap.getPixel (bitmap.getWidth() - 1, bitmap.getHeight() - 1) == 0))
                {
                    // A corner counts as transparent only when its pixel is exactly 0, fully
                    // transparent black; a single such corner keeps the supplied bitmaps.
                    this.backgroundBitmap = this.defaultMask;
                    this.saveSource = this.defaultMask;
                }

                // Runs after the fallback choice, so the default mask is also scaled to the view
                // size.
                backgroundBitmap = scaleBitmap(backgroundBitmap, this.viewHeight, this.viewWidth);
                this.saveSource = scaleBitmap(this.saveSource, this.maskBitmap.getHeight(), this.maskBitmap.getWidth());

                // BlurCallable runs on the io scheduler and its result is delivered on the main
                // thread to LayoutScaleTask, which was given the computed size; the subscription
                // is added to a local CompositeDisposable.
                CompositeDisposable compositeDisposable = new CompositeDisposable();
                final LayoutScaleTask layoutScaleTask = new LayoutScaleTask(this, viewWidth, viewHeight, compositeDisposable);
                Single fromCallable = Single.fromCallable(new BlurCallable(this, 1));
                Scheduler scheduler = Schedulers.io();
                if (scheduler == null) {
                    throw new NullPointerException("scheduler is null");
                }
                Single subscribeOnSingle = fromCallable.subscribeOn(scheduler);

                Scheduler mainThread = AndroidSchedulers.mainThread();
                if (mainThread == null) {
                    throw new NullPointerException("scheduler == null");
                }

                Single observeOnSingle = subscribeOnSingle.observeOn(mainThread);
                observeOnSingle.subscribe(layoutScaleTask);
                compositeDisposable.add(layoutScaleTask);
            }
            // The computed viewWidth and viewHeight replace the incoming specs on every measure
            // pass, not only the first.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec (this.viewWidth, 1073741824), View.MeasureSpec.makeMeasureSpec (this.viewHeight, 1073741824));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Replaces all stickers with one made from bitmap, sized to 40% of the view width with its
     * aspect kept and scaled about the center of maxWidth by maxHeight. Example: a 1000 px wide
     * view and an 800 by 600 bitmap give 400 by 300, a factor of 0.5 on both axes. An unusable
     * bitmap changes nothing; a view without a size or without max bounds is left with an empty
     * list.
     */
    public void setBitmapPeople(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        if (this.stickers != null && !this.stickers.isEmpty()) {
            this.stickers.clear();
        }
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float width = (getWidth() * 1.0f) / 2.5f;
        float height = ((bitmap.getHeight() * width) * 1.0f) / bitmap.getWidth();
        float width2 = width / bitmap.getWidth();
        float height2 = height / bitmap.getHeight();
        if (this.maxWidth <= 0.0f || this.maxHeight <= 0.0f) {
            return;
        }
        this.stickers.add(new StickerItem(bitmap, (int) this.maxWidth, (int) this.maxHeight));
        int size = this.stickers.size() - 1;
        this.selectedIndex = size;
        StickerItem stickerItem = this.stickers.get(size);
        stickerItem.matrix.postScale(width2, height2, this.maxWidth / 2.0f, this.maxHeight / 2.0f);
        setFocusSticker(this.selectedIndex);
        postInvalidate();
    }

    public void setDrawFrameListener(DrawFrameListener drawFrameListener) {
        this.drawFrameListener = drawFrameListener;
    }

    /**
     * Marks only the sticker at index as focused and moves it to the end, so it is drawn last and
     * tested first by selectSticker. An index outside the list clears all focus and moves the last
     * sticker onto itself. Example: three stickers and index 0 give order [1, 2, 0] with
     * selectedIndex 2. An empty list throws, since remove(-1) fails.
     */
    public void setFocusSticker(int index)
    {
        int size = stickers.size();
        int focusedIndex = size - 1;
        int position = 0;

        while (position < size)
        {
            boolean focused;

            if (position == index) {
                focused = true;
            } else {
                focused = false;
            }

            if (focused) {
                focusedIndex = position;
            }

            StickerItem sticker = stickers.get(position);
            sticker.focused = focused;
            position = position + 1;

        }

        // The focused sticker is moved to the end of the list
        StickerItem stickerItem = stickers.remove(focusedIndex);
        stickers.add(stickerItem);
        selectedIndex = stickers.size() - 1;
    }

    /**
     * Keeps the whole list in allLayers and copies entries from index 2 on into overlayLayers, so
     * the first two layers are not drawn by this view. scaleBitmap with size 0 returns each bitmap
     * unchanged; the actual resizing happens on first use in onDraw and composeResult.
     */
    public void setListBitmap(List<BlendLayer> list)
    {
        overlayLayers.clear();
        this.allLayers.clear();
        this.allLayers.addAll(list);

        int i = list.size();
        int k = 2;
        for (; k < i; k = k + 1)
        {
            BlendLayer blendLayer = list.get(k);
            Bitmap bitmap = scaleBitmap(blendLayer.bitmap, 0, 0);
            list.get(k).bitmap = bitmap;
            BlendLayer layer = list.get(k);
            overlayLayers.add(layer);
        }

        invalidate();
    }

    public void setModeSky(PorterDuff.Mode mode)
    {
        this.blendMode = mode;
        invalidate();
    }

    /**
     * Alpha is twice the progress: progress 50 gives 100 out of 255.
     */
    public void setProgressModeSky(int progress)
    {
        this.modeAlpha = progress * 2;
        invalidate();
    }

    /**
     * requestLayout makes onMeasure recompute the size; the first such pass with a non-zero ratio
     * also runs the one-time bitmap setup.
     */
    public void setRatio(float ratio)
    {
        this.aspectRatio = ratio;
        requestLayout();
    }

    /**
     * Declares no methods; the touch handler casts it to FrameViewListener to reach the owning
     * fragment.
     */
    public interface DrawFrameListener
    {
    }
}
