/*
 * Models one photo of a collage, drawn inside a polygon cell. updateShape turns the cell's points,
 * its inset (space) and its offset into path, bounds and touchRegion. fillBounds fits the photo to
 * those bounds through matrix. Every later turn, zoom, move or flip then post-multiplies that same
 * matrix. draw clips the photo to the path and the mask in a layer of its own. Free-style pieces
 * skip the clip and draw the whole photo through the matrix, with a frame and corner icons. The
 * constructor runs updateShape before setBitmap, because the fit reads bounds.
 */
package app.collage.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;

// one photo of a collage: a polygon cell of the layout, the photo drawn into it through matrix,
// and an optional mask shape
public final class CollagePiece {

    // the cell's corners in layout coordinates, before the space inset
    public PointF[] points;
    /**
     * Added to every inset point in updateShape, which shifts the cell within the view without
     * changing its shape.
     */
    public int offsetX;
    public int offsetY;
    public int index;
    /**
     * Free-style (scrapbook) pieces are not clipped to their cell: the whole photo is shown,
     * placed in the cell at first and then moved freely.
     */
    public final boolean freeStyle;
    public final int viewWidth;
    public final Bitmap deleteIcon;
    public final Bitmap resizeIcon;
    public final Bitmap mask;

    public final Path path = new Path();
    public final RectF bounds = new RectF();
    public final Region touchRegion = new Region();
    /**
     * The same Region object as touchRegion, so both always hold the hit area of the current path.
     */
    public final Region touchArea = touchRegion;
    public final Matrix matrix = new Matrix();
    /**
     * Scratch array reused by getScale, so reading the scale allocates nothing.
     */
    public final float[] matrixValues = new float[9];

    public Bitmap bitmap;
    public float bitmapWidth;
    public float bitmapHeight;
    /**
     * False marks an empty template slot that shows the template's source bitmap.
     */
    public boolean hasPhoto = true;
    public NinePatchDrawable frameDrawable;

    // step, center and zoom values read by the piece tools
    public float stepX;
    public float stepY;
    public PointF center;
    public float[] centerPoints;
    public float zoomInFactor = 1.1f;
    public float zoomOutFactor = 0.9f;
    /**
     * Set by fillBounds to half the fitted scale; maxScale is four times it.
     */
    public float minScale;
    public float maxScale;
    /**
     * Set by fillBounds to the center of the cell's bounds.
     */
    public final float[] pivot = new float[2];

    /**
     * Distance that each side of the cell is moved inward; 0 keeps the cell on its points.
     */
    public float space;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint plainPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CollagePiece(PointF[] points, Bitmap bitmap, int offsetX, int offsetY, Bitmap mask, int viewWidth) {
        this(points, bitmap, offsetX, offsetY, mask, false, 0, null, null, viewWidth);
    }

    /**
     * edges named the cell sides on the outer border in the older layouts; the grid layouts pass
     * null and every side gets the same space.
     */
    public CollagePiece(PointF[] points, Bitmap bitmap, int[] edges, int offsetX, int offsetY, boolean freeStyle,
                        int index, Bitmap deleteIcon, Bitmap resizeIcon, int viewWidth) {
        this(points, bitmap, offsetX, offsetY, null, freeStyle, index, deleteIcon, resizeIcon, viewWidth);
    }

    /**
     * The older collage screen's forms; reused marks a photo taken over from a piece of the
     * previous layouts, which is used as it is like any other.
     */
    public CollagePiece(PointF[] points, Bitmap bitmap, int[] edges, int offsetX, int offsetY, Bitmap mask,
                        boolean freeStyle, int index, boolean reused, Bitmap deleteIcon, Bitmap resizeIcon,
                        int viewWidth) {
        this(points, bitmap, offsetX, offsetY, mask, freeStyle, index, deleteIcon, resizeIcon, viewWidth);
    }

    public CollagePiece(PointF[] points, Bitmap bitmap, int[] edges, int offsetX, int offsetY, boolean freeStyle,
                        int index, boolean reused, Bitmap deleteIcon, Bitmap resizeIcon, int viewWidth) {
        this(points, bitmap, offsetX, offsetY, null, freeStyle, index, deleteIcon, resizeIcon, viewWidth);
    }

    public CollagePiece(PointF[] points, Bitmap bitmap, int offsetX, int offsetY, Bitmap mask, boolean freeStyle,
                        int index, Bitmap deleteIcon, Bitmap resizeIcon, int viewWidth) {
        this.points = points;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.mask = mask;
        this.freeStyle = freeStyle;
        this.index = index;
        this.deleteIcon = deleteIcon;
        this.resizeIcon = resizeIcon;
        this.viewWidth = viewWidth;
        // SRC_IN keeps the photo only where the shape path was already painted in the layer.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // DST_IN then keeps only the pixels that lie under the mask's opaque parts.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        updateShape();
        setBitmap(bitmap);
    }

    /** Replaces the photo and fits it to the cell again. */
    public void setBitmap(Bitmap newBitmap) {
        bitmap = newBitmap;
        // A null bitmap keeps the old width and height, so fillBounds refits by the previous size.
        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }
        // On the constructor's first call with a null bitmap, both sizes are still 0, so
        // fillBounds returns and the matrix stays identity.
        fillBounds();
    }

    /** With keepMatrix the new photo keeps the old one's placement, else it is fitted again. */
    public void setBitmap(Bitmap newBitmap, boolean keepMatrix) {
        if (keepMatrix) {
            bitmap = newBitmap;
            // The matrix is left as it was, so a new photo of a different size lands at the old
            // scale and place and may not cover the cell.
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        } else {
            setBitmap(newBitmap);
        }
    }

    public Bitmap getPieceBitmap() {
        return bitmap;
    }

    /** Moves the piece onto another cell, as a ratio change does, and fits its photo there. */
    public void updatePoints(PointF[] newPoints, int[] edges, int newOffsetX, int newOffsetY, boolean scrapbook,
                             int newIndex, int width, int height) {
        points = newPoints;
        offsetX = newOffsetX;
        offsetY = newOffsetY;
        index = newIndex;
        // The shape is rebuilt before the fit, since fillBounds reads the new bounds.
        updateShape();
        fillBounds();
    }

    /**
     * Scales the photo to cover the cell, centered; a free-style piece is fitted inside it
     * instead, so the whole photo shows.
     */
    public void fillBounds() {
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return;
        }
        float sx = bounds.width() / bitmapWidth;
        float sy = bounds.height() / bitmapHeight;
        // Example: bounds 200x100 and a 400x400 photo give sx 0.5 and sy 0.25. Cover picks 0.5, so
        // the photo is 200x200 and moves up by (100-200)/2 = 50. Free-style picks 0.25, so it is
        // 100x100 and moves right by 50.
        float scale = freeStyle ? Math.min(sx, sy) : Math.max(sx, sy);
        // The reset drops any earlier turn, flip or zoom, so a refit always starts from an upright
        // photo.
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(bounds.left + (bounds.width() - bitmapWidth * scale) / 2.0f,
                bounds.top + (bounds.height() - bitmapHeight * scale) / 2.0f);
        minScale = scale * 0.5f;
        maxScale = scale * 4.0f;
        pivot[0] = bounds.centerX();
        pivot[1] = bounds.centerY();
    }

    /** Turns the photo about its center by degrees, clockwise on screen. */
    public void rotate(float degrees) {
        float[] c = getCenter();
        // The pivot is the photo's mapped center, so a turn never moves the photo's middle.
        matrix.postRotate(degrees, c[0], c[1]);
    }

    /** The mapped center of the photo. */
    public float[] getCenter() {
        // The photo's own center is mapped through the matrix, so the result follows any earlier
        // move, zoom or turn.
        float[] c = {bitmapWidth / 2.0f, bitmapHeight / 2.0f};
        matrix.mapPoints(c);
        return c;
    }

    /** The photo's scale, which a turn leaves unchanged. */
    public float getScale() {
        matrix.getValues(matrixValues);
        // Values 0 and 3 hold s·cosθ and s·sinθ, so the root gives s at any angle. Example: scale
        // 2 turned 90° gives 0 and 2, so the result is 2. A mirror only changes the sign, so the
        // result stays positive.
        return (float) Math.sqrt(matrixValues[0] * matrixValues[0] + matrixValues[3] * matrixValues[3]);
    }

    public void getMatrixValues(float[] values) {
        matrix.getValues(values);
    }

    public void scale(float sx, float sy) {
        float[] c = getCenter();
        matrix.postScale(sx, sy, c[0], c[1]);
    }

    public void scaleAround(float sx, float sy, float px, float py) {
        matrix.postScale(sx, sy, px, py);
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    /**
     * The piece tools: 0 fit inside the cell, 1 cover it, 2 and 3 turn by +90 and -90, 4 mirror,
     * 5 flip, 6 and 7 turn by -10 and +10, 8 zoom in, 9 zoom out, 10 to 13 move left, right, up or
     * down by a hundredth of the photo. Turns and zooms pivot on the photo's center.
     */
    public void applyAction(int action) {
        // The center is taken once, before the switch, and the turns, flips and zooms all pivot on
        // it.
        float[] c = getCenter();
        switch (action) {
            case 0:
                // This matches the free-style branch of fillBounds, but minScale, maxScale and
                // pivot are left as they were.
                float scale = Math.min(bounds.width() / bitmapWidth, bounds.height() / bitmapHeight);
                matrix.reset();
                matrix.postScale(scale, scale);
                matrix.postTranslate(bounds.left + (bounds.width() - bitmapWidth * scale) / 2.0f,
                        bounds.top + (bounds.height() - bitmapHeight * scale) / 2.0f);
                break;
            case 1:
                fillBounds();
                break;
            case 2:
            case 3:
            case 6:
            case 7:
                matrix.postRotate(action == 2 ? 90.0f : action == 3 ? -90.0f : action == 6 ? -10.0f : 10.0f, c[0], c[1]);
                break;
            case 4:
            case 5:
                // Scaling by -1 on one axis about the center mirrors the photo in place: x for
                // action 4, y for action 5.
                matrix.postScale(action == 4 ? -1.0f : 1.0f, action == 4 ? 1.0f : -1.0f, c[0], c[1]);
                break;
            case 8:
            case 9:
                float zoom = action == 8 ? zoomInFactor : zoomOutFactor;
                matrix.postScale(zoom, zoom, c[0], c[1]);
                break;
            case 10:
            case 11:
                // The step is a hundredth of the photo's pixel width applied in screen space, so
                // it does not change with zoom; a 1200-px-wide photo always moves 12 px.
                matrix.postTranslate(action == 10 ? -bitmapWidth / 100.0f : bitmapWidth / 100.0f, 0.0f);
                break;
            case 12:
            case 13:
                matrix.postTranslate(0.0f, action == 12 ? -bitmapHeight / 100.0f : bitmapHeight / 100.0f);
                break;
            default:
                break;
        }
    }

    /** Moves the cell's sides inward by space; the photo keeps its place. */
    public void setSpace(float space) {
        this.space = space;
        // Only the path, bounds and touch region are rebuilt. The matrix is not refitted, so the
        // photo keeps its place behind the smaller cell.
        updateShape();
    }

    /** A null effect gives sharp corners. */
    public void setCornerEffect(CornerPathEffect effect) {
        // The effect changes only how the shape path is filled, so rounded corners cut the photo
        // but not the mask.
        shapePaint.setPathEffect(effect);
    }

    public void setSpace(float space, int width, int height) {
        setSpace(space);
    }

    public void setFrameDrawable(NinePatchDrawable drawable) {
        frameDrawable = drawable;
    }

    public void setShadow(NinePatchDrawable drawable) {
        setFrameDrawable(drawable);
    }

    public float minWidth() {
        // The shorter side of the cell's bounds, after the space inset.
        return Math.min(bounds.width(), bounds.height());
    }

    public float getMinSide() {
        return minWidth();
    }

    /** The delete icon sits on the photo's top-left corner, the resize icon on its bottom-right. */
    public boolean isOnDeleteButton(float x, float y) {
        return isOnIcon(deleteIcon, 0.0f, 0.0f, x, y);
    }

    public boolean isOnResizeButton(float x, float y) {
        return isOnIcon(resizeIcon, bitmapWidth, bitmapHeight, x, y);
    }

    private boolean isOnIcon(Bitmap icon, float cornerX, float cornerY, float x, float y) {
        if (icon == null) {
            return false;
        }
        float[] corner = {cornerX, cornerY};
        matrix.mapPoints(corner);
        // The hit box is an icon-sized square centered on the mapped corner; a 40x40 icon accepts
        // touches within 20 px on each axis.
        return Math.abs(x - corner[0]) <= icon.getWidth() / 2.0f && Math.abs(y - corner[1]) <= icon.getHeight() / 2.0f;
    }

    /** A free-style piece is hit on its photo, any other on its cell. */
    public boolean contains(float x, float y) {
        if (!freeStyle) {
            // Coordinates are cut to whole pixels for the region test.
            return touchRegion.contains((int) x, (int) y);
        }
        Matrix inverse = new Matrix();
        // A matrix scaled to zero cannot be inverted, and the piece then reports no hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        // The touch is brought back into the photo's own pixels, so a turned or flipped photo is
        // hit on its actual area, not on its bounding box.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmapWidth && p[1] <= bitmapHeight;
    }

    /**
     * Draws the photo clipped to the cell's shape (with the corner effect) and the mask, each
     * piece in its own layer so the mask leaves the other pieces alone. layer is the caller's open
     * layer, which stays open.
     */
    public void draw(Canvas canvas, int layer, boolean selected) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (freeStyle) {
            drawFree(canvas, selected);
            return;
        }
        // The layer is limited to bounds, so the shape, photo and mask blend only with each other
        // and not with pieces drawn before.
        int save = canvas.saveLayer(bounds, null);
        // The path must be drawn first; it is the destination that SRC_IN clips the photo against.
        canvas.drawPath(path, shapePaint);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (mask != null && !mask.isRecycled()) {
            // The mask is stretched over the whole bounds, whatever its own size.
            canvas.drawBitmap(mask, null, bounds, maskPaint);
        }
        // Restoring the layer composites the clipped result onto the canvas below.
        canvas.restoreToCount(save);
    }

    public void draw(Canvas canvas, int width, int height, int layer, boolean overlay) {
        draw(canvas, layer, false);
    }

    public void drawScrapbook(Canvas canvas, int width, int height, boolean selected) {
        draw(canvas, 0, selected);
    }

    private void drawFree(Canvas canvas, boolean selected) {
        canvas.save();
        // After the concat, the frame and photo are drawn in the photo's own pixel coordinates, so
        // both move, scale and turn together.
        canvas.concat(matrix);
        if (frameDrawable != null) {
            frameDrawable.setBounds(0, 0, (int) bitmapWidth, (int) bitmapHeight);
            frameDrawable.draw(canvas);
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, plainPaint);
        canvas.restore();
        if (selected) {
            // Only the top-left point (0, 1) and the bottom-right point (4, 5) are read below; the
            // mapped top-right point (2, 3) is not used.
            float[] corners = {0, 0, bitmapWidth, 0, bitmapWidth, bitmapHeight};
            matrix.mapPoints(corners);
            if (deleteIcon != null) {
                // The icons are drawn after restore, in screen coordinates, so they keep their
                // size and stay upright at any zoom or turn, centered on the corner.
                canvas.drawBitmap(deleteIcon, corners[0] - deleteIcon.getWidth() / 2.0f,
                        corners[1] - deleteIcon.getHeight() / 2.0f, plainPaint);
            }
            if (resizeIcon != null) {
                canvas.drawBitmap(resizeIcon, corners[4] - resizeIcon.getWidth() / 2.0f,
                        corners[5] - resizeIcon.getHeight() / 2.0f, plainPaint);
            }
        }
    }

    private void updateShape() {
        // The offsets are added after the inset, so space is measured in the cell's own
        // coordinates.
        PointF[] inset = inset(points, space);
        path.reset();
        path.moveTo(inset[0].x + offsetX, inset[0].y + offsetY);
        for (int i = 1; i < inset.length; i++) {
            path.lineTo(inset[i].x + offsetX, inset[i].y + offsetY);
        }
        path.close();
        path.computeBounds(bounds, true);
        // The clip region is the bounds rounded outward, so it always fully covers the path it is
        // built from.
        touchRegion.setPath(path, new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
    }

    // moves every side of the polygon inward by d: each corner becomes the meeting point of its
    // two shifted sides
    private static PointF[] inset(PointF[] p, float d) {
        int n = p.length;
        PointF[] out = new PointF[n];
        float area = 0.0f;
        for (int i = 0; i < n; i++) {
            PointF a = p[i];
            PointF b = p[(i + 1) % n];
            // Shoelace sum: its sign gives the winding of the points, which decides which normal
            // points into the cell.
            area += a.x * b.y - b.x * a.y;
        }
        // Example: the square (0,0),(10,0),(10,10),(0,10) sums to 200, so sign is 1 and the left
        // normal (-dy, dx) points inward.
        float sign = area > 0 ? 1.0f : -1.0f;
        for (int i = 0; i < n; i++) {
            PointF prev = p[(i + n - 1) % n];
            PointF cur = p[i];
            PointF next = p[(i + 1) % n];
            float[] l1 = shiftedSide(prev, cur, d * sign);
            float[] l2 = shiftedSide(cur, next, d * sign);
            float cross = l1[2] * l2[3] - l1[3] * l2[2];
            // When there is no inset, or two sides are parallel (three points on a line), the
            // corner is the start of the shifted next side.
            if (d == 0 || Math.abs(cross) < 1e-6f) {
                out[i] = new PointF(l2[0], l2[1]);
            } else {
                // Crossing of the two shifted lines. Example: the square above with d 2 gives
                // lines x=2 and y=2, then cross 100 and t 0.8, so the corner is (2,2).
                float t = ((l2[0] - l1[0]) * l2[3] - (l2[1] - l1[1]) * l2[2]) / cross;
                out[i] = new PointF(l1[0] + l1[2] * t, l1[1] + l1[3] * t);
            }
        }
        return out;
    }

    // the side a->b shifted by d along its left normal: start point and direction
    private static float[] shiftedSide(PointF a, PointF b, float d) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        // A side of zero length gets no shift, which avoids dividing by zero.
        float nx = len == 0 ? 0 : -dy / len * d;
        float ny = len == 0 ? 0 : dx / len * d;
        return new float[]{a.x + nx, a.y + ny, dx, dy};
    }
}
