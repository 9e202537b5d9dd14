/*
 * Base for stickers whose geometry comes from the inherited matrix applied to a getWidth() x
 * getHeight() box. The mapped methods carry that box's corners, centre and bounds into canvas
 * space. contains runs the inverse matrix to test a canvas point against the box.
 */
package app.collage.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import model.StickerItem;

/**
 * A sticker on the sticker canvas: its own content of getWidth() x getHeight() placed by the
 * matrix. Opacity is 0-255.
 */
public abstract class Sticker extends StickerItem {

    public abstract int getWidth();

    public abstract int getHeight();

    @Override
    public abstract void draw(Canvas canvas);

    /** Corners in sticker space: left-top, right-top, left-bottom, right-bottom. */
    public float[] getMappedBoundPoints() {
        float w = getWidth();
        float h = getHeight();
        // Flat x,y pairs, as Matrix.mapPoints expects; they are mapped in place.
        float[] points = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenterPoint() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    public RectF getMappedBound() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // mapRect gives the axis-aligned box around the mapped corners, so a rotated sticker's
        // bound is larger than the sticker itself.
        matrix.mapRect(rect);
        return rect;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted, so such a sticker contains no point.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        // Example: for a 100x50 sticker scaled by 2 and moved by (10,10), the point (110,40) maps
        // back to (50,15), which is inside.
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
