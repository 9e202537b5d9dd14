/*
 * Builds a synthetic photo, opens the erase screen on it and exercises the eraser, restore-origin,
 * AI-remove, auto and extract tools through their buttons and touch paths. open measures pad and
 * scale, which at and stroke use to turn photo points into the view's image pixels, so every test
 * must call open first. Each test then checks pixels through at, and tearDown puts EraseActivity's
 * static fields back.
 */
package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.pelbevex.photo.collage.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import eraser.EraseView;
import utils.BitmapUtils;

/**
 * The erase screen as the effects open it (useMlSegmentation = false: the person is found first),
 * then its tools through their buttons. The photo is 200 x 200 green with a "person" block
 * (50..150): red on the left with a near-red and a dark-red stripe, blue on the right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseToolsTest {
    /**
     * NEAR_RED is expected to fall within auto's colour threshold of red and DARK_RED outside it,
     * which the auto test asserts.
     */
    private static final int NEAR_RED = Color.rgb(235, 20, 20), DARK_RED = Color.rgb(170, 0, 0);
    private EraseActivity activity;
    private EraseView view;
    /**
     * pad is 20 dp in pixels, and scale maps the padded photo, 200 + 2 * pad wide, onto the view's
     * image. For example, with pad 20 and a 480-pixel image, scale is 480 / 240 = 2, so photo
     * point 50 lands at (50 + 20) * 2 = 140.
     */
    private float pad, scale;

    /**
     * Same polling as elsewhere: up to 300 rounds of 100 ms looper time plus 10 ms real sleep,
     * returning silently on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private void open() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        Canvas c = new Canvas(photo);
        Paint p = new Paint();
        // Each row is left, top, right, bottom, colour. Red covers x 50..100 with stripes at
        // 60..70 and 80..90, blue covers 100..150, and all of them span y 50..150.
        int[][] rects = {{50, 50, 100, 150, Color.RED}, {60, 60, 70, 140, NEAR_RED}, {80, 60, 90, 140, DARK_RED},
                {100, 50, 150, 150, Color.BLUE}};
        for (int[] r : rects) {
            p.setColor(r[4]);
            c.drawRect(r[0], r[1], r[2], r[3], p);
        }
        EraseActivity.sourceBitmap = photo;
        EraseActivity.useMlSegmentation = false; // as every effect's erase button sets it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraseActivity.class)
                .putExtra("openFrom", "openFromDrip");
        activity = Robolectric.buildActivity(EraseActivity.class, intent).setup().get();
        // The view is attached only after the person has been found, so the test waits for a
        // parent before reading sizes.
        await(() -> activity.eraseView.getParent() != null);
        view = activity.eraseView;
        assertSame(activity.mainLayout, view.getParent());
        pad = BitmapUtils.dpToPx(activity, 20);
        // Scale is taken from the width alone, which assumes the image is the photo plus pad on
        // every side at a single uniform scale.
        scale = view.sourceImage.getWidth() / (200 + 2 * pad);
    }

    @After
    public void tearDown() {
        EraseActivity.sourceBitmap = null;
        EraseActivity.useMlSegmentation = true;
    }

    private void click(int id) {
        activity.lastClickTime = 0;
        assertTrue(activity.findViewById(id).performClick());
    }

    // the picture's pixel over photo point (x, y)
    private int at(int x, int y) {
        // Math.round picks the nearest image pixel for a photo point.
        return view.sourceImage.getPixel(Math.round((x + pad) * scale), Math.round((y + pad) * scale));
    }

    // a touch path over photo points; the view works offset pixels below the finger
    private void stroke(int... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is DOWN, the last is UP and any between are MOVE. stroke(75, 100, 75,
            // 100) is therefore a DOWN and an UP at one point, which is a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Subtracting the offset makes the tool act on the named photo point rather than
            // offset pixels below it.
            MotionEvent e = MotionEvent.obtain(t, t, action, (xy[i] + pad) * scale, (xy[i + 1] + pad) * scale - view.getOffset(), 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        // Runs whatever the view posted to the main looper, so the pixels are final before the
        // caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithThePersonRestoreOriginBringsThePhotoBackAndAiRemoveClearsItsBackground() throws Exception {
        open();
        // On opening, the background outside the person is already transparent and the person's
        // red is kept.
        assertEquals(0, Color.alpha(at(20, 20)));
        assertEquals(Color.RED, at(55, 100));

        click(R.id.relativeLayoutEraser);
        // A stroke along y 100 from x 30 to 170 crosses the whole person, including the blue half.
        stroke(30, 100, 100, 100, 170, 100);
        assertEquals(0, Color.alpha(at(125, 100)));

        click(R.id.relativeRestoreOrigin);
        // Restore origin runs asynchronously; it brings back both the green background and the
        // erased blue.
        await(() -> at(20, 20) == Color.GREEN);
        assertEquals(Color.GREEN, at(20, 20));
        assertEquals(Color.BLUE, at(125, 100));

        click(R.id.relativeAiRemove);
        await(() -> Color.alpha(at(20, 20)) == 0);
        assertEquals(0, Color.alpha(at(20, 20)));
        // AI remove clears the whole background, out to the far corner (175, 180), and leaves both
        // halves of the person.
        assertEquals(0, Color.alpha(at(175, 180)));
        assertEquals(Color.RED, at(55, 100));
        assertEquals(Color.BLUE, at(125, 100));
    }

    @Test
    public void autoClearsTheTouchedColourWithinThresholdAndExtractKeepsInsideOrOutsideTheLasso() throws Exception {
        open();
        click(R.id.relativeLayoutAuto);
        // Taps the plain red between the two stripes.
        stroke(75, 100, 75, 100);
        await(() -> view.currentIndex == 0);
        // Red and near-red are cleared, but dark red and blue lie beyond the threshold and stay.
        assertEquals(0, Color.alpha(at(55, 100)));
        assertEquals(0, Color.alpha(at(65, 100)));
        assertEquals(DARK_RED, at(85, 100));
        assertEquals(Color.BLUE, at(125, 100));

        click(R.id.relativeLayoutExtract);
        // With outside cut, the lasso round the blue block (105..145) clears everything outside
        // it, including the dark-red stripe at 85.
        click(R.id.outside_cut_lay);
        stroke(105, 55, 145, 55, 145, 145, 105, 145);
        assertEquals(0, Color.alpha(at(85, 100)));
        assertEquals(Color.BLUE, at(125, 100));

        click(R.id.inside_cut_lay);
        // With inside cut, the smaller square clears only its own interior; blue at (110, 60) lies
        // outside it and stays.
        stroke(115, 90, 135, 90, 135, 110, 115, 110);
        assertEquals(0, Color.alpha(at(125, 100)));
        assertEquals(Color.BLUE, at(110, 60));
        // Auto plus two extracts are three recorded steps, so the index is 2.
        assertEquals(2, view.currentIndex);
    }
}
