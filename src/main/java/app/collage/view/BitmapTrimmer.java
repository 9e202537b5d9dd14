package app.collage.view;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// creates a layout of trimmed bitmaps(subimages)
public final class BitmapTrimmer extends LayoutBase {

    /**
     * Works in place: each usable entry of bitmaps is replaced by its cropped copy, so the list
     * must be mutable. Null or zero-size entries add no corner, so corner indexes can fall behind
     * bitmap indexes.
     */
    public BitmapTrimmer(int size, List<Bitmap> bitmaps) {

        ArrayList<PointF[]> corners = new ArrayList<>();
        // scale factor from the 900 px mask space to the given size
        float scaleFactor = (float) size / 900;
        // Mask coordinates scale by size / 900: with size 450 the factor is 0.5, so a mask edge at
        // x = 300 lands at 150.
        for (int i = 0; i < bitmaps.size(); i++) {

            Bitmap bitmap = bitmaps.get(i);

            if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                continue;
            }

            final int h = bitmap.getHeight();
            final int w = bitmap.getWidth();

            // find top disregarding transparent pixels
            int top = 0;
            // A row counts as empty only if every pixel is the int 0, fully transparent black; if
            // all rows are empty, top stays 0.
            int[] topPixels = new int[w];
            int[] transparentPixels = new int[w];
            Arrays.fill(transparentPixels, 0);

            for (int y = 0; y < h; y++) {
                bitmap.getPixels(topPixels, 0, w, 0, y, w, 1);
                if (!Arrays.equals(transparentPixels, topPixels)) {
                    top = y;
                    break;
                }
            }

            // find bottom disregarding transparent pixels
            int bottom = h;
            int[] bottomPixels = new int[w];

            // Scans upward and stops before top; bottom holds the last non-empty row, or h if none
            // is found.
            for (int y = h - 1; y > top; y--) {
                bitmap.getPixels(bottomPixels, 0, w, 0, y, w, 1);
                if (!Arrays.equals(transparentPixels, bottomPixels)) {
                    bottom = y;
                    break;
                }
            }

            // Columns are read over smartHeight + 1 rows so both the top and bottom rows count;
            // top 10 and bottom 20 reads 11 pixels.
            int smartHeight = Math.min(bottom, h - 1) - top;

            // find left disregarding transparent pixels
            int left = 0;
            int[] leftPixels = new int[smartHeight + 1];
            int[] transparentSmartPixels = new int[smartHeight + 1];
            Arrays.fill(transparentSmartPixels, 0);

            for (int x = 0; x < w; x++) {
                // Width 1 with stride 1 reads a single column into the array.
                bitmap.getPixels(leftPixels, 0, 1, x, top, 1, smartHeight + 1);

                if (!Arrays.equals(transparentSmartPixels, leftPixels)) {
                    left = x;
                    break;
                }
            }

            // find right disregarding transparent pixels
            int right = w;
            int[] rightPixels = new int[smartHeight + 1];
            Arrays.fill(transparentSmartPixels, 0);

            for (int x = w - 1; x > left; x--) {
                bitmap.getPixels(rightPixels, 0, 1, x, top, 1, smartHeight + 1);

                if (!Arrays.equals(transparentSmartPixels, rightPixels)) {
                    right = x;
                    break;
                }
            }

            // create and add a cropped bitmap we want to put in on the picture
            // instead of the original we passed in
            bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);

            // create a corner list so the pieces would appear on their respective screen positions
            float x1 = left * scaleFactor;
            float y1 = top * scaleFactor;
            float x2 = right * scaleFactor;
            // The four points run top-left, bottom-left, bottom-right, top-right.
            float y2 = bottom * scaleFactor;

            // make a rectangular piece containing a subimage
            corners.add(new PointF[]{

                    new PointF(x1, y1),
                    new PointF(x1, y2),
                    new PointF(x2, y2),
                    new PointF(x2, y1)
            });

            // Writes back into the caller's list, so callers see the cropped masks afterwards.
            bitmaps.set(i, bitmap);
        }

        // layout.bitmaps keeps every input entry, nulls included, so it follows input indexes
        // rather than corner indexes.
        layout = new TrimResult(corners);
        layout.bitmaps.addAll(bitmaps);
    }
}
