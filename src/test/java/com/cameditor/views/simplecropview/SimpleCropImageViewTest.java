/*
 * Checks SimpleCropImageView's output on a 400x300 image. A custom 10:10 ratio gives a square
 * limited by the short side. Free mode after one rotation gives the whole image with width and
 * height swapped.
 */
package com.cameditor.views.simplecropview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.PointF;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimpleCropImageViewTest {

    @Test
    public void squareCropTakesTheShortSideAndRotationSwapsSides() {
        SimpleCropImageView view = new SimpleCropImageView(RuntimeEnvironment.getApplication(), null);
        view.setImageBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        // Mode and ratio are set as fields, so updateFrame is called to rebuild the crop frame,
        // with animationDuration as its argument.
        view.cropMode = SimpleCropImageView.CropMode.CUSTOM;
        view.customRatio = new PointF(10, 10);
        view.updateFrame(view.animationDuration);

        Bitmap square = view.getCroppedBitmap();
        // 10:10 is 1:1 and is bounded by the 300 px height, which gives a 300x300 crop.
        assertEquals(300, square.getWidth());
        assertEquals(300, square.getHeight());

        view.setCropMode(SimpleCropImageView.CropMode.FREE);
        // After rotateImage(1) in free mode the crop is the whole image, 300x400, which shows a
        // quarter turn.
        view.rotateImage(1);
        Bitmap turned = view.getCroppedBitmap();
        assertEquals(300, turned.getWidth());
        assertEquals(400, turned.getHeight());
    }
}
