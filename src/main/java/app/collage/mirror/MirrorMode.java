/*
 * Describes one mirror layout and turns it into pixel rectangles. layout scales the fractional
 * part to the bitmap's pixels, then fits a grid of columns x rows copies of that part into the
 * view, centred and keeping its aspect. flipAt gives each tile's flip from the flips string.
 * layout must run before the rectangles are read, and again whenever either size changes.
 */
package app.collage.mirror;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One mirror layout: a part of the photo (given as fractions of its size) repeated over a grid of
 * columns x rows tiles, each tile drawn as is or flipped across (H), down (V) or both (B).
 */
public final class MirrorMode {
    public final int columns;
    public final int rows;
    public final RectF part;
    public final String flips;
    /** The part of the photo in bitmap pixels. */
    public final RectF sourceRectF = new RectF();
    public final Rect sourceRect = new Rect();
    /** Where the mirrored picture sits in the view. */
    public final RectF drawRect = new RectF();

    public MirrorMode(int columns, int rows, float left, float top, float right, float bottom, String flips) {
        this.columns = columns;
        this.rows = rows;
        this.part = new RectF(left, top, right, bottom);
        this.flips = flips;
    }

    /** Lays the mode out for a photo of bitmapWidth x bitmapHeight in a view of width x height. */
    public void layout(int bitmapWidth, int bitmapHeight, int width, int height) {
        sourceRectF.set(part.left * bitmapWidth, part.top * bitmapHeight, part.right * bitmapWidth, part.bottom * bitmapHeight);
        // Rounded copy for Canvas.drawBitmap, whose source rectangle takes whole pixels.
        sourceRectF.round(sourceRect);
        float outWidth = columns * sourceRectF.width();
        float outHeight = rows * sourceRectF.height();
        // For a 1000x800 photo in a 1080x1080 view with mode (2,1, part 0-0.5 wide), the source is
        // 500x800 and the grid 1000x800, so scale is min(1.08, 1.35) = 1.08 and drawRect runs from
        // (0,108) to (1080,972).
        float scale = Math.min(width / outWidth, height / outHeight);
        float left = (width - outWidth * scale) / 2f;
        float top = (height - outHeight * scale) / 2f;
        drawRect.set(left, top, left + outWidth * scale, top + outHeight * scale);
    }

    /** The flip of the tile at column, row: 'N', 'H', 'V' or 'B'. */
    public char flipAt(int column, int row) {
        // Row-major index; flips must hold columns*rows letters or charAt throws.
        return flips.charAt(row * columns + column);
    }
}
