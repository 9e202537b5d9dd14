/*
 * Renders the photo through one of twenty fixed mirror layouts. The constructor lays every mode
 * out for the given size, and setSize repeats that when the size changes. setCurrentMode picks the
 * mode, and onDraw draws its tiles through drawMode, then the frame over the same drawRect. All
 * modes are laid out at once, so switching modes needs only a redraw.
 */
package app.collage.mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Shows the photo through the current mirror mode, with the chosen frame over it when showFrame
 * is set. Modes 0-15 are the 2D list's; 16-19 serve the 3D frames.
 */
public final class MirrorView extends View {
    /**
     * Both the tiles and every mode's layout are taken from this bitmap.
     */
    public final Bitmap sourceBitmap;
    public Bitmap frameBitmap;
    public boolean showFrame;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Index into mirrorModes; a value outside 0-19 makes getCurrentMirrorMode throw.
     */
    public int currentModeIndex;
    public float baseScale = 1f;
    public float zoomScale = 1f;
    public final MirrorMode[] mirrorModes = {
            new MirrorMode(2, 1, 0f, 0f, 0.5f, 1f, "NH"),
            new MirrorMode(2, 1, 0.5f, 0f, 1f, 1f, "HN"),
            new MirrorMode(1, 2, 0f, 0f, 1f, 0.5f, "NV"),
            new MirrorMode(1, 2, 0f, 0.5f, 1f, 1f, "VN"),
            new MirrorMode(2, 2, 0f, 0f, 0.5f, 0.5f, "NHVB"),
            new MirrorMode(2, 2, 0.5f, 0f, 1f, 0.5f, "HNBV"),
            new MirrorMode(2, 2, 0f, 0.5f, 0.5f, 1f, "VBNH"),
            new MirrorMode(2, 2, 0.5f, 0.5f, 1f, 1f, "BVHN"),
            new MirrorMode(2, 1, 0f, 0f, 1f, 1f, "NH"),
            new MirrorMode(1, 2, 0f, 0f, 1f, 1f, "NV"),
            new MirrorMode(2, 2, 0f, 0f, 1f, 1f, "NHVB"),
            new MirrorMode(2, 1, 0f, 0f, 0.5f, 1f, "NB"),
            new MirrorMode(1, 2, 0f, 0f, 1f, 0.5f, "NB"),
            new MirrorMode(3, 1, 0f, 0f, 1f, 1f, "NHN"),
            new MirrorMode(1, 3, 0f, 0f, 1f, 1f, "NVN"),
            new MirrorMode(2, 2, 0f, 0f, 1f, 1f, "NBBN"),
            new MirrorMode(2, 1, 0.25f, 0f, 0.75f, 1f, "NH"),
            new MirrorMode(2, 1, 0.25f, 0f, 0.75f, 1f, "HN"),
            new MirrorMode(1, 2, 0f, 0.25f, 1f, 0.75f, "NV"),
            new MirrorMode(1, 2, 0f, 0.25f, 1f, 0.75f, "VN"),
    };

    public MirrorView(Context context, Bitmap sourceBitmap, int width, int height) {
        super(context);
        this.sourceBitmap = sourceBitmap;
        setSize(width, height, false);
    }

    public void setCurrentMode(int index) {
        // Stores the index only; the caller must invalidate to see the new mode.
        currentModeIndex = index;
    }

    public MirrorMode getCurrentMirrorMode() {
        return mirrorModes[currentModeIndex];
    }

    /** Lays every mode out for a view of width x height, and redraws when invalidate is set. */
    public void setSize(int width, int height, boolean invalidate) {
        for (MirrorMode mode : mirrorModes) {
            mode.layout(sourceBitmap.getWidth(), sourceBitmap.getHeight(), width, height);
        }
        if (invalidate) {
            // postInvalidate, so this may be called off the UI thread.
            postInvalidate();
        }
    }

    /** Draws the mode's tiles of bitmap into its drawRect, moved by matrix. */
    public void drawMode(Canvas canvas, Bitmap bitmap, MirrorMode mode, Matrix matrix) {
        // The outer save pairs with the final restore, so matrix leaves the canvas unchanged for
        // whatever is drawn afterwards.
        canvas.save();
        canvas.concat(matrix);
        // Each tile is an equal share of drawRect, so every tile shows the whole source part at
        // the same scale.
        float tileWidth = mode.drawRect.width() / mode.columns;
        float tileHeight = mode.drawRect.height() / mode.rows;
        RectF tile = new RectF();
        for (int row = 0; row < mode.rows; row++) {
            for (int column = 0; column < mode.columns; column++) {
                float left = mode.drawRect.left + column * tileWidth;
                float top = mode.drawRect.top + row * tileHeight;
                tile.set(left, top, left + tileWidth, top + tileHeight);
                char flip = mode.flipAt(column, row);
                // Saved per tile so that one tile's flip does not carry into the next.
                canvas.save();
                // The flip is a scale of -1 about the tile's centre, so the mirrored copy stays
                // inside its own tile; 'B' flips both axes and 'N' neither.
                canvas.scale(flip == 'H' || flip == 'B' ? -1f : 1f, flip == 'V' || flip == 'B' ? -1f : 1f, tile.centerX(), tile.centerY());
                canvas.drawBitmap(bitmap, mode.sourceRect, tile, paint);
                canvas.restore();
            }
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MirrorMode mode = getCurrentMirrorMode();
        // An identity matrix, so on screen the tiles are drawn unmoved.
        drawMode(canvas, sourceBitmap, mode, new Matrix());
        // The frame is stretched over drawRect so it lines up with the mirrored picture in every
        // mode; a recycled bitmap is skipped because drawing one throws.
        if (showFrame && frameBitmap != null && !frameBitmap.isRecycled()) {
            canvas.drawBitmap(frameBitmap, null, mode.drawRect, paint);
        }
    }
}
