/*
 * Builds, for the photos, one PieceGroup of CollagePieces per layout that CollageLayout2 offers,
 * and draws the current one inside areaRect, the ratio's area centred in the view. All groups
 * share photoBitmaps, so photo changes are applied to every group, and scaleFactors is kept
 * index-aligned with pieceGroups. Setters for spacing, padding, corners and background store the
 * value, update the pieces or paints and invalidate; buildGroups re-applies the stored values.
 * Touches select, swap and drag pieces of the current group; createBitmap exports the area without
 * the selection frame.
 */
package app.collage.grid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.NinePatchDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.collage.gesture.RotationGestureDetector;
import app.collage.view.CanvasSize;
import app.collage.view.CollagePiece;
import collage.layout.CellGroup;
import collage.layout.CollageLayout2;
import collage.layout.PieceGroup;
import collage.layout.Size;

/**
 * The grid collage canvas: one PieceGroup per layout of CollageLayout2 for the photo count, of
 * which currentGroupIndex is shown, inside a layout area of the chosen ratio centered in the view.
 */
public class GridCollageView extends View {

    /** Told when a tap selects a piece (its index) or clears the selection (-1). */
    public interface CollageListener {
        void onPieceSelected(int index);
    }

    /**
     * The photos by piece index, shared by all groups; swaps, removals and kept replacements write
     * here so a rebuild keeps them.
     */
    public Bitmap[] photoBitmaps;
    /**
     * Holds PieceGroup objects, one per entry of the layout's cells, in that order.
     */
    public final ArrayList pieceGroups = new ArrayList();
    // one per group, index-aligned with pieceGroups: the smallest piece side, which scales the space
    public final ArrayList<Float> scaleFactors = new ArrayList<>();
    /**
     * Index into pieceGroups of the shown layout.
     */
    public int currentGroupIndex;
    /**
     * Piece index within the current group, -1 for none; selectedPiece is the piece at that index,
     * or null.
     */
    public int selectedPieceIndex = -1;
    public CollagePiece selectedPiece;
    public CollageListener listener;
    public RotationGestureDetector rotationDetector;
    /**
     * Set from outside; the next tap on a piece other than the selected one swaps the two and
     * turns it off.
     */
    public boolean swapMode;
    // last gesture angle of a rotation and whether it ended on a right angle
    public float lastAngle;
    public boolean snapped;

    // free-style (scrapbook) pieces, drawn with frameDrawable around them
    public boolean useFrame;
    public NinePatchDrawable frameDrawable;
    // the piece constructor's values: the layout area's left and top in the view, the delete and
    // resize icons of free-style pieces, and the view width
    public int layoutWidth;
    public int layoutHeight;
    public Bitmap pieceConfig;
    public Bitmap pieceStyle;
    public int pieceHost;

    /**
     * Fixed at construction; every area size here is measured in multiples of viewWidth.
     */
    public final int viewWidth;
    public final int viewHeight;
    // the chosen ratio, width by height, and the area it gives in view widths (see getRatio)
    public float widthRatio;
    public float heightRatio;
    /**
     * Written by each getRatio call.
     */
    public final PointF ratio = new PointF(1.0f, 1.0f);

    // the size slider's zoom of the layout area, the space between pieces and their corner radius
    public final Matrix layoutMatrix = new Matrix();
    public float spacing;
    public float pathPadding;
    public float cornerRadius;

    /**
     * Mask drawables a layout may name; maskBitmaps caches their alpha bitmaps at the same
     * indices.
     */
    public final int[] maskIds = {R.drawable.mask_butterfly, R.drawable.mask_cloud, R.drawable.mask_clover,
            R.drawable.mask_leaf, R.drawable.mask_left_foot, R.drawable.mask_diamond, R.drawable.mask_hexagon,
            R.drawable.mask_heart, R.drawable.mask_paw, R.drawable.mask_circle, R.drawable.mask_twitter};
    public Bitmap[] maskBitmaps;

    // 0 fills the layout area with patternPaint (colour or pattern), 1 draws backgroundBitmap
    public int backgroundMode;
    public Bitmap backgroundBitmap;
    public final Rect backgroundSrcRect = new Rect();
    /**
     * Fills areaRect in mode 0; a shader, when set, is what it paints.
     */
    public Paint patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fills the whole view behind the layout area.
     */
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The layout area in view pixels, set by reset; the background, the layer bounds and the
     * export size all come from it.
     */
    public final RectF areaRect = new RectF();
    /**
     * Last point of the drag, moved on every drag step.
     */
    private float touchX;
    private float touchY;
    /**
     * Where the finger went down and the piece under it, for the tap test on ACTION_UP; downIndex
     * -1 means no tap.
     */
    private float downX;
    private float downY;
    private int downIndex = -1;

    public GridCollageView(Context context, Bitmap[] photoBitmaps, int groupIndex, int width, int height,
                           CanvasSize canvasSize) {
        super(context);
        this.photoBitmaps = photoBitmaps;
        this.viewWidth = width;
        this.viewHeight = height;
        this.pieceHost = width;
        this.widthRatio = canvasSize.width;
        this.heightRatio = canvasSize.height;
        // Read before buildGroups, which applies them; useFrame too must be set before that call.
        this.spacing = getResources().getInteger(R.integer.default_size_value);
        this.pathPadding = getResources().getInteger(R.integer.default_space_value);
        // a scrapbook is opened with is_scrap_book and gets free-style pieces
        this.useFrame = context instanceof Activity
                && ((Activity) context).getIntent().getBooleanExtra("is_scrap_book", false);
        patternPaint.setColor(Color.WHITE);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.background_color));
        selectionPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(5.0f);
        buildGroups();
        // An out-of-range index, or no groups at all, falls back to 0.
        currentGroupIndex = groupIndex >= 0 && groupIndex < pieceGroups.size() ? groupIndex : 0;
    }

    /**
     * Builds one PieceGroup per layout for the photos, the way a ratio change rebuilds them, and
     * applies the space, zoom and corner radius.
     */
    public void buildGroups() {
        // reset runs first, so layoutWidth and layoutHeight hold the new area's left and top
        // before the pieces are built with them.
        reset();
        pieceGroups.clear();
        scaleFactors.clear();
        int count = photoBitmaps.length;
        PointF area = getRatio();
        // Both sides are scaled by viewWidth: a 1080x1440 view at 9:16 gives area (0.75, 1.333)
        // and a layout of 810 by 1440.
        CollageLayout2 layout = CollageLayout2.create(useFrame, count, (int) (area.x * viewWidth),
                (int) (area.y * viewWidth));
        // With no layout the groups stay empty; drawing then shows only the background, and taps
        // find no piece.
        if (layout == null) {
            return;
        }
        for (Object cell : layout.cells) {
            CellGroup group = (CellGroup) cell;
            CollagePiece[] pieces = new CollagePiece[count];
            for (int i = 0; i < count; i++) {
                int maskId = 0;
                // Entries whose width equals the piece index give its mask drawable id in height;
                // the last match wins, and 0 means no mask.
                for (Object entry : group.cells) {
                    if (((Size) entry).width == i) {
                        maskId = ((Size) entry).height;
                    }
                }
                Bitmap mask = maskId != 0 ? getMask(maskId) : null;
                // group.polygons must hold a shape for every photo index.
                pieces[i] = new CollagePiece(group.polygons.get(i), photoBitmaps[i], layoutWidth, layoutHeight,
                        mask, useFrame, i, pieceConfig, pieceStyle, pieceHost);
                if (useFrame) {
                    pieces[i].setFrameDrawable(frameDrawable);
                }
            }
            scaleFactors.add(computeScaleFactor(pieces));
            PieceGroup pieceGroup = new PieceGroup(pieces);
            // A selectedIndex outside the photo range is not set on the PieceGroup.
            if (group.selectedIndex >= 0 && group.selectedIndex < count) {
                pieceGroup.selectedIndex = group.selectedIndex;
            }
            pieceGroups.add(pieceGroup);
        }
        if (!useFrame) {
            // A single photo gets no path padding.
            if (count != 1) {
                setPathPadding(pathPadding);
            }
            updateSpacing(spacing, layoutMatrix);
            setCornerRadius(cornerRadius);
        } else {
            // free-style pieces are placed by hand and not drawn through the size zoom
            layoutMatrix.reset();
        }
        invalidate();
    }

    // the mask bitmap of a mask drawable, loaded once; null for a drawable not in maskIds
    private Bitmap getMask(int resId) {
        for (int i = 0; i < maskIds.length; i++) {
            if (maskIds[i] == resId) {
                // The cache is made on first use; a mask that failed to decode stays null and is
                // decoded again next time.
                if (maskBitmaps == null) {
                    maskBitmaps = new Bitmap[maskIds.length];
                }
                if (maskBitmaps[i] == null) {
                    maskBitmaps[i] = loadMask(resId);
                }
                return maskBitmaps[i];
            }
        }
        return null;
    }

    /** The smallest piece side of a group. */
    public static float computeScaleFactor(CollagePiece[] pieces) {
        // Seeded from pieces[0], so pieces must not be empty.
        float min = pieces[0].minWidth();
        for (CollagePiece piece : pieces) {
            min = Math.min(min, piece.minWidth());
        }
        return min;
    }

    public Bitmap[] getBitmapList() {
        // The live array, not a copy: changes to it reach the view's photos.
        return photoBitmaps;
    }

    /**
     * The layout area in view widths for widthRatio:heightRatio, as large as the view allows: a
     * 1080x1440 view gives (1, 1) for 1:1, (0.75, 1.333) for 9:16 and (1, 0.5625) for 16:9.
     */
    public PointF getRatio() {
        float viewRatio = viewHeight / (float) viewWidth;
        float canvasRatio = heightRatio / widthRatio;
        // A ratio taller than the view fills the height and narrows; otherwise it fills the width.
        if (canvasRatio > viewRatio) {
            ratio.set(viewRatio / canvasRatio, viewRatio);
        } else {
            ratio.set(1.0f, canvasRatio);
        }
        // A new PointF, so callers can't alter ratio.
        return new PointF(ratio.x, ratio.y);
    }

    /** Centers the layout area for the current ratio and clears the selection. */
    public void reset() {
        PointF area = getRatio();
        // Integer halves of the unused space: at 16:9 in 1080x1440 the area is 607.5 high,
        // (int)(1440 - 607.5) = 832, halved to a top of 416, and areaRect becomes (0, 416, 1080,
        // 1023.5).
        layoutWidth = (int) (viewWidth - area.x * viewWidth) / 2;
        layoutHeight = (int) (viewHeight - area.y * viewWidth) / 2;
        areaRect.set(layoutWidth, layoutHeight, layoutWidth + area.x * viewWidth, layoutHeight + area.y * viewWidth);
        selectedPieceIndex = -1;
        selectedPiece = null;
    }

    public CollagePiece[] getPieces() {
        return ((PieceGroup) pieceGroups.get(currentGroupIndex)).pieces;
    }

    /** Shows another layout of the same photos. */
    public void setCurrentGroup(int index) {
        // Out-of-range indexes are ignored; the selection is cleared without calling the listener.
        if (index >= 0 && index < pieceGroups.size()) {
            currentGroupIndex = index;
            selectedPieceIndex = -1;
            selectedPiece = null;
            invalidate();
        }
    }

    /** Space between pieces, scaled by each group's smallest side: side 500 and space 10 give 20. */
    public void setPathPadding(float padding) {
        pathPadding = padding;
        for (int g = 0; g < pieceGroups.size(); g++) {
            // Every group is spaced, not only the shown one, each by its own scale factor.
            float space = scaleFactors.get(g) / 250.0f * padding;
            for (CollagePiece piece : ((PieceGroup) pieceGroups.get(g)).pieces) {
                piece.setSpace(space);
            }
        }
        invalidate();
    }

    /** Shrinks the layout area about its center: 0 keeps it, 40 gives 0.8, 100 gives 0.5. */
    public void updateSpacing(float value, Matrix matrix) {
        spacing = value;
        // Reset first so repeated calls don't compound; the zoom is about areaRect's center, so
        // reset must have set areaRect. A value of 200 gives scale 0.
        matrix.reset();
        float scale = 1.0f - value / 200.0f;
        matrix.postScale(scale, scale, areaRect.centerX(), areaRect.centerY());
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        // One effect is shared by every piece in every group; a radius of 0 or less sets null and
        // removes the rounding.
        CornerPathEffect effect = radius > 0 ? new CornerPathEffect(radius) : null;
        for (Object group : pieceGroups) {
            for (CollagePiece piece : ((PieceGroup) group).pieces) {
                piece.setCornerEffect(effect);
            }
        }
        invalidate();
    }

    /** Keeps only the alpha of a mask drawable. */
    public Bitmap loadMask(int resId) {
        Bitmap decoded = BitmapFactory.decodeResource(getResources(), resId);
        if (decoded == null) {
            return null;
        }
        // ALPHA_8 keeps only each pixel's alpha; the decoded bitmap is recycled once copied, and a
        // resource that fails to decode gives null.
        Bitmap mask = Bitmap.createBitmap(decoded.getWidth(), decoded.getHeight(), Bitmap.Config.ALPHA_8);
        new Canvas(mask).drawBitmap(decoded, 0.0f, 0.0f, null);
        decoded.recycle();
        return mask;
    }

    /** The turn of a piece matrix in whole degrees, counter-clockwise on screen positive. */
    public float getRotationDegrees(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // For a rotation by r, MSKEW_X is -sin r and MSCALE_X is cos r, so atan2 gives -r:
        // postRotate(90), clockwise on screen, yields -90.
        return (float) Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180.0 / Math.PI));
    }

    /** Crops the background bitmap's center to the ratio, so it is cropped rather than stretched. */
    public void fitToBitmapSize(int width, int height) {
        float srcWidth = width;
        // Takes the full width first and falls back to the full height when that is too tall: a
        // 1000x1000 bitmap at 9:16 gives 562.5 by 1000, cropped to (218, 0, 780, 1000).
        float srcHeight = width * heightRatio / widthRatio;
        if (srcHeight > height) {
            srcHeight = height;
            srcWidth = height * widthRatio / heightRatio;
        }
        int left = (int) (width - srcWidth) / 2;
        int top = (int) (height - srcHeight) / 2;
        backgroundSrcRect.set(left, top, left + (int) srcWidth, top + (int) srcHeight);
    }

    public void setBackgroundMode(int mode) {
        backgroundMode = mode;
        invalidate();
    }

    /** Tiles the pattern over the layout area. */
    public void setPatternPaint(Bitmap pattern) {
        // The shader takes over the fill; a later colour needs it cleared, as setPatternPaintColor
        // does.
        patternPaint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        backgroundMode = 0;
        invalidate();
    }

    /** -1 is no pattern: the area goes back to plain white. */
    public void setPatternPaint(int mode) {
        // Any other mode leaves the paint and mode unchanged.
        if (mode == -1) {
            setPatternPaintColor(Color.WHITE);
        }
    }

    public void setPatternPaintColor(int color) {
        // Cleared first, since a shader would otherwise paint over the colour.
        patternPaint.setShader(null);
        patternPaint.setColor(color);
        backgroundMode = 0;
        invalidate();
    }

    /** Shows bitmap behind the pieces, cropped to the ratio. */
    public void setPatternBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        // bitmap must not be null; the crop uses widthRatio and heightRatio as they are now.
        fitToBitmapSize(bitmap.getWidth(), bitmap.getHeight());
        backgroundMode = 1;
        invalidate();
    }

    /**
     * Puts bitmap in the selected piece in every layout; with keep it also replaces the photo, so
     * the next re-lay keeps it.
     */
    public void setSelectedBitmap(Bitmap bitmap, boolean keep) {
        // Nothing happens with no piece selected.
        if (selectedPieceIndex < 0) {
            return;
        }
        for (Object group : pieceGroups) {
            ((PieceGroup) group).pieces[selectedPieceIndex].setBitmap(bitmap);
        }
        // Without keep, the photo in photoBitmaps stays, so buildGroups, such as after a removal,
        // brings it back.
        if (keep) {
            photoBitmaps[selectedPieceIndex] = bitmap;
        }
        invalidate();
    }

    /** Exchanges two pieces' photos in every layout and clears the selection. */
    public void swapPieces(int first, int second) {
        Bitmap bitmap = photoBitmaps[first];
        photoBitmaps[first] = photoBitmaps[second];
        photoBitmaps[second] = bitmap;
        for (Object group : pieceGroups) {
            CollagePiece[] pieces = ((PieceGroup) group).pieces;
            pieces[first].setBitmap(photoBitmaps[first]);
            pieces[second].setBitmap(photoBitmaps[second]);
        }
        // Goes through selectPiece, so the listener hears of the cleared selection.
        selectPiece(-1);
    }

    /** Takes the photo at index out and rebuilds every layout for the photos left, showing the first. */
    public void removePiece(int index) {
        // index must be within the array: otherwise no photo is skipped and filling remaining
        // overruns it; an empty array fails at the allocation.
        Bitmap[] remaining = new Bitmap[photoBitmaps.length - 1];
        for (int i = 0, next = 0; i < photoBitmaps.length; i++) {
            if (i != index) {
                remaining[next++] = photoBitmaps[i];
            }
        }
        photoBitmaps = remaining;
        currentGroupIndex = 0;
        // The groups, scale factors and padding are rebuilt for the smaller count.
        buildGroups();
        selectPiece(-1);
    }

    private void selectPiece(int index) {
        selectedPieceIndex = index;
        // index must lie within the current group's pieces.
        selectedPiece = index >= 0 ? getPieces()[index] : null;
        if (listener != null) {
            listener.onPieceSelected(index);
        }
        invalidate();
    }

    /**
     * A tap selects the piece under it, or clears the selection when it is already selected; in
     * swap mode a tap on another piece swaps the two. A drag moves the selected photo and two
     * fingers turn it through rotationDetector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The rotation detector sees every event first; its listener, set from outside, handles
        // the turn.
        if (rotationDetector != null) {
            rotationDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = downX = event.getX();
                touchY = downY = event.getY();
                // Found in the current group; -1 when the finger is on no piece.
                downIndex = pieceAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // the rotation detector measures a new gesture from 0
                lastAngle = 0.0f;
                // A second finger cancels the tap.
                downIndex = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // a drag goes on from where the finger that stays down is now
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                touchX = event.getX(remaining);
                touchY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one finger drags, and only an already selected piece; the step is in view
                // pixels and is posted onto the piece's matrix.
                if (selectedPiece != null && event.getPointerCount() == 1) {
                    selectedPiece.matrix.postTranslate(event.getX() - touchX, event.getY() - touchY);
                    touchX = event.getX();
                    touchY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an up within 10 px of the down on both axes, on a piece. In swap mode
                // with nothing selected, or on the selected piece itself, it does nothing and swap
                // mode stays on.
                if (downIndex >= 0 && Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
                    int previous = selectedPieceIndex;
                    if (swapMode && previous >= 0 && previous != downIndex) {
                        swapMode = false;
                        swapPieces(downIndex, previous);
                    } else if (!swapMode) {
                        // A tap on the selected piece clears the selection; a tap on another piece
                        // selects that one.
                        selectPiece(previous == downIndex ? -1 : downIndex);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    // the last piece whose shape holds the point, as pieces drawn later lie on top
    private int pieceAt(float x, float y) {
        if (pieceGroups.isEmpty()) {
            return -1;
        }
        float[] p = {x, y};
        Matrix inverse = new Matrix();
        // Pieces are drawn under layoutMatrix, so the touch is mapped back through its inverse:
        // with a zoom of 0.8 about (540, 720), a touch at (620, 720) tests (640, 720).
        layoutMatrix.invert(inverse);
        inverse.mapPoints(p);
        CollagePiece[] pieces = getPieces();
        for (int i = pieces.length - 1; i >= 0; i--) {
            if (pieces[i].contains(p[0], p[1])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole view is filled with the background colour before the area is drawn.
        canvas.drawPaint(backgroundPaint);
        drawCollage(canvas, true);
    }

    // background, then the current group's pieces with the overlay piece last
    private void drawCollage(Canvas canvas, boolean showSelection) {
        // A recycled or missing bitmap falls back to the pattern fill.
        if (backgroundMode == 1 && backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            canvas.drawBitmap(backgroundBitmap, backgroundSrcRect, areaRect, bitmapPaint);
        } else {
            canvas.drawRect(areaRect, patternPaint);
        }
        if (pieceGroups.isEmpty()) {
            return;
        }
        // The background is drawn before the size zoom, so it always fills areaRect while the
        // pieces shrink inside it.
        canvas.save();
        canvas.concat(layoutMatrix);
        // Pieces draw into this offscreen layer bounded by areaRect, and each gets its id.
        int layer = canvas.saveLayer(areaRect, null);
        PieceGroup group = (PieceGroup) pieceGroups.get(currentGroupIndex);
        for (int i = 0; i < group.pieces.length; i++) {
            if (i != group.selectedIndex) {
                group.pieces[i].draw(canvas, layer, showSelection && i == selectedPieceIndex);
            }
        }
        // The group's overlay piece is drawn last so it lies above the others.
        if (group.selectedIndex >= 0) {
            group.pieces[group.selectedIndex].draw(canvas, layer, showSelection && group.selectedIndex == selectedPieceIndex);
        }
        // Grid pieces get an accent frame around their bounds; free-style pieces get none here.
        if (showSelection && selectedPieceIndex >= 0 && !useFrame) {
            canvas.drawRect(group.pieces[selectedPieceIndex].bounds, selectionPaint);
        }
        // Restores the layer and then the save before it, undoing the zoom.
        canvas.restoreToCount(layer);
        canvas.restore();
    }

    /** The collage area drawn into a bitmap of its size, without the selection. */
    public Bitmap createBitmap() {
        // Sized to areaRect, truncated to whole pixels, and shifted so its top-left is the origin;
        // the size zoom still applies.
        Bitmap bitmap = Bitmap.createBitmap((int) areaRect.width(), (int) areaRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-areaRect.left, -areaRect.top);
        drawCollage(canvas, false);
        return bitmap;
    }
}
