/*
 * Builds a grid collage from photo files and can paint a blurred image behind its pieces. The
 * constructor decodes every path to about the canvas size before handing the bitmaps to
 * GridCollageView, and starts blurTarget at the first photo. updateBlur and both setBlurBitmap
 * overloads keep blurRadius and blurTarget in step. Each redraws through setBlurBitmap(int), which
 * ends in the inherited one-argument setPatternBitmap.
 */
package collageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;

import app.collage.grid.GridCollageView;
import app.collage.view.CanvasSize;

/**
 * The grid collage canvas built from photo paths, whose background can also be a blurred image:
 * blurTarget (the first photo at first, or a picked image) blurred by the blur radius.
 */
public final class BlurCollageView extends GridCollageView {

    public Bitmap blurTarget;
    public int blurRadius;
    public final boolean restored;

    /**
     * template is the layout shown first; restored tells a collage rebuilt after the activity was
     * recreated.
     */
    public BlurCollageView(Context context, List<String> imagePaths, int template, int width, int height,
                           boolean restored, CanvasSize canvasSize, CollageListener listener) {
        // Decoding runs before super with the longer canvas side as the bound; on a 1080 by 1920
        // canvas each photo keeps a longer side of at least 1920 where the file is that large.
        super(context, decode(imagePaths, Math.max(width, height)), template, width, height, canvasSize);
        this.restored = restored;
        this.listener = listener;
        // An empty path list leaves blurTarget null, and setBlurBitmap(int) then draws nothing.
        if (photoBitmaps.length > 0) {
            blurTarget = photoBitmaps[0];
        }
    }

    // each photo decoded at the largest power-of-two reduction that keeps its longer side at
    // least maxSide
    private static Bitmap[] decode(List<String> paths, int maxSide) {
        Bitmap[] bitmaps = new Bitmap[paths.size()];
        for (int i = 0; i < bitmaps.length; i++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths.get(i), options);
            int side = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            // Doubles the sample while the halved side still reaches maxSide: a 4000 px side with
            // maxSide 1000 goes 1, 2, 4 and stops at 4, since 4000 / 8 = 500.
            while (side / (options.inSampleSize * 2) >= maxSide) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmaps[i] = BitmapFactory.decodeFile(paths.get(i), options);
        }
        return bitmaps;
    }

    public void refresh() {
        invalidate();
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    /** Sets the radius and the image to blur, and shows the result. */
    public void updateBlur(int radius, Bitmap target) {
        blurRadius = radius;
        blurTarget = target;
        setBlurBitmap(radius);
    }

    /** Shows blurTarget blurred by radius behind the pieces; the image is first cut to a tenth. */
    public void setBlurBitmap(int radius) {
        blurRadius = radius;
        if (blurTarget == null || blurTarget.isRecycled()) {
            return;
        }
        // The copy is a tenth of each side, at least 1 px: a 3000 by 2000 target becomes 300 by
        // 200.
        Bitmap small = Bitmap.createScaledBitmap(blurTarget, Math.max(1, blurTarget.getWidth() / 10),
                Math.max(1, blurTarget.getHeight() / 10), true);
        // The radius is cut by the same tenth, at least 1: radius 25 gives 2, and radius 5 gives
        // 1.
        setPatternBitmap(androidx.lifecycle.f0_2.h(small, Math.max(1, radius / 10)), false);
    }

    /** Blurs a picked image behind the pieces. */
    public void setBlurBitmap(Bitmap bitmap) {
        blurTarget = bitmap;
        // Reuses the stored radius, so a newly picked image keeps the current strength.
        setBlurBitmap(blurRadius);
    }

    /** Shows bitmap behind the pieces, blurred by the current radius when blur is true. */
    public void setPatternBitmap(Bitmap bitmap, boolean blur) {
        if (blur) {
            // With blur true the bitmap becomes blurTarget; with false it goes unchanged to the
            // inherited one-argument setPatternBitmap.
            setBlurBitmap(bitmap);
        } else {
            setPatternBitmap(bitmap);
        }
    }
}
