/*
 * Checks that BitmapTrimmer, built with a size and a list of masks, replaces each mask in that
 * list with a crop to its opaque area, and that it records corner points scaled to the size in its
 * layout. A null entry stays null and gets no corners but is still counted in layout.bitmaps.
 */
package app.collage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BitmapTrimmerTest {

    private static Bitmap maskWithRect(int left, int top, int right, int bottom) {
        // A transparent 900x900 bitmap with white pixels from left to right-1 and from top to
        // bottom-1. The rect used below covers columns 100..299 and rows 200..399, 200x200 pixels.
        Bitmap mask = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888);
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                mask.setPixel(x, y, Color.WHITE);
            }
        }
        return mask;
    }

    @Test
    public void trimsEachMaskToItsOpaqueBoundsAndScalesCornersToTheSize() {
        List<Bitmap> masks = new ArrayList<>();
        masks.add(maskWithRect(100, 200, 300, 400));
        masks.add(null);

        // The list is changed in place, so the assertions read masks after construction.
        BitmapTrimmer trimmer = new BitmapTrimmer(450, masks);

        // The last opaque row and column mark the far edges, which the crop leaves out.
        assertEquals(199, masks.get(0).getWidth());
        assertEquals(199, masks.get(0).getHeight());
        assertNull(masks.get(1));
        assertEquals(1, trimmer.layout.corners.size());
        assertEquals(2, trimmer.layout.bitmaps.size());
        PointF[] corners = trimmer.layout.corners.get(0);
        // Corners are scaled by 450/900 = 0.5. Left 100 becomes 50 and top 200 becomes 100, while
        // the last opaque row 399 and column 299 become 199.5 and 149.5.
        assertEquals(50f, corners[0].x, 0.01f);
        assertEquals(100f, corners[0].y, 0.01f);
        assertEquals(199.5f, corners[1].y, 0.01f);
        assertEquals(149.5f, corners[2].x, 0.01f);
    }
}
