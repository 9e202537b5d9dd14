/*
 * Holds a bitmap with its placement matrix and two paints; setBitmap records the bitmap's corner
 * and centre points and maps them through the matrix, and draw paints the bitmap through the same
 * matrix.
 */
package model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import sticker.StickerView;

/**
 * One item drawn over a canvas: a bitmap placed by a matrix. The frame view reads its corner
 * points (mappedPoints 0-7, centre 8-9) and the sticker canvas extends it for every sticker type.
 */
public class StickerItem {
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public boolean focused;
    public boolean visible = true;
    /** The view that shows this item, where one view holds one item. */
    public StickerView view;
    public float[] sourcePoints;
    /**
     * The four corners as x,y pairs, top-left, top-right, bottom-right, bottom-left, then the
     * centre.
     */
    public final float[] mappedPoints = new float[10];
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Anti-aliasing and bitmap filtering smooth the bitmap when the matrix scales or rotates it.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public StickerItem() {
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
    }

    /** Centres the bitmap in a maxWidth x maxHeight area. */
    public StickerItem(Bitmap bitmap, int maxWidth, int maxHeight) {
        this();
        setBitmap(bitmap);
        // A 200x100 bitmap in a 1000x800 area moves by (400, 350); a bitmap wider than the area
        // gets a negative offset.
        matrix.postTranslate((maxWidth - bitmap.getWidth()) / 2f, (maxHeight - bitmap.getHeight()) / 2f);
    }

    public StickerItem(StickerView view, Bitmap bitmap) {
        this();
        this.view = view;
        setBitmap(bitmap);
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // For a 200x100 bitmap this gives 0,0 200,0 200,100 0,100 and the centre 100,50.
        sourcePoints = new float[]{0, 0, w, 0, w, h, 0, h, w / 2f, h / 2f};
        matrix.mapPoints(mappedPoints, sourcePoints);
    }

    public void draw(Canvas canvas) {
        // The no-argument constructor leaves bitmap null, and such an item draws nothing.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setOpacity(int opacity) {
        // The same as setAlpha, and getOpacity reads back the paint's alpha.
        setAlpha(opacity);
    }

    public int getOpacity() {
        return paint.getAlpha();
    }
}
