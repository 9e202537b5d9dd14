/*
 * Runs the image segmentation analyzer from MLAnalyzerFactory on small drawn pictures and checks
 * that its masks and foreground follow where the person is. analyse builds an analyzer, submits a
 * frame, and drains the main looper so the success listener fires. The test then compares the
 * masks of two pictures with the person in different places.
 */
package com.huawei.hms.mlsdk.imgseg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SegmentationStandInTest {

    private static Bitmap personAt(int left, int top) {
        // The picture is 40x40 white with a 10x20 brown rectangle as the person, its top-left
        // corner at the given point.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(120, 60, 30));
        canvas.drawRect(left, top, left + 10, top + 20, paint);
        return bitmap;
    }

    private static MLImageSegmentation analyse(Bitmap bitmap) {
        MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(
                new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create());
        MLImageSegmentation[] result = new MLImageSegmentation[1];
        // The listener doesn't fire inside the call: the assertNull shows result is still empty
        // until the main looper is idled.
        analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(bitmap).create())
                .addOnSuccessListener(segmentation -> result[0] = segmentation);
        assertNull(result[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void twoPicturesGiveTheirOwnPersonMasks() {
        byte[] first = analyse(personAt(5, 5)).getMasks();
        MLImageSegmentation second = analyse(personAt(25, 15));

        assertFalse(Arrays.equals(first, second.getMasks()));
        // The mask holds one byte per pixel in row order, at index y*40+x. A person at (25, 15)
        // covers rows 15..34 and columns 25..34; row 15, for example, sets indexes 625..634 to 1,
        // and every other byte stays 0.
        byte[] expected = new byte[40 * 40];
        for (int y = 15; y < 35; y++) {
            Arrays.fill(expected, y * 40 + 25, y * 40 + 35, (byte) 1);
        }
        assertArrayEquals(expected, second.getMasks());
        // The foreground keeps person pixels and clears the rest. (5, 5) is white background in
        // the second picture, so it is transparent, while (30, 20) lies inside the person.
        assertEquals(Color.TRANSPARENT, second.getForeground().getPixel(5, 5));
        assertEquals(Color.rgb(120, 60, 30), second.getForeground().getPixel(30, 20));
    }
}
