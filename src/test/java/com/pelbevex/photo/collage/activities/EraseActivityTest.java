/*
 * Runs the erase screen end to end with native graphics. A blank parent starts it for result, and
 * the test waits for the view to load its image. It then draws strokes with synthetic touch
 * events, undoes one, strokes again and taps done. The photo goes in and the cut comes out through
 * static fields, so the test sets them before launch and clears them at the end. The three helpers
 * all work through the paused main looper, and click also resets the activity's click guard.
 */
package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.pelbevex.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.collage.editor.DripFragment;
import eraser.EraseView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseActivityTest {

    /**
     * Polls up to 300 times, each round advancing the paused main looper by 100 ms and sleeping 10
     * ms of real time so background work can post back. On timeout it returns without failing, so
     * the assertions that follow are what report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static void touch(EraseView view, int action, float x, float y) {
        // Down time and event time are the same instant; the event comes from the MotionEvent
        // pool, so it is recycled once dispatched.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void click(EraseActivity activity, int id) {
        // Zeroing lastClickTime puts the tap outside the rapid-click window, so taps made in quick
        // succession all get through.
        activity.lastClickTime = 0;
        assertTrue(activity.findViewById(id).performClick());
    }

    @Test
    public void aStrokeErasesUndoRestoresAndDoneHandsTheCutToDrip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 200 x 200 solid red photo; the cut is later checked at these same dimensions, in photo
        // pixels rather than the view's image pixels.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        EraseActivity.sourceBitmap = photo;
        // Cleared first, so the non-null check after done can only pass if done wrote it.
        DripFragment.erasedBitmap = null;
        // as DripFragment starts it (request 1024)
        Intent intent = new Intent(app, EraseActivity.class).putExtra("openFrom", "openFromDrip");
        // The blank parent records the request instead of launching it, which yields the exact
        // intent and request code a caller would send.
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        parent.startActivityForResult(intent, 1024);
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(1024, started.requestCode);
        // The erase screen is built from the captured intent, so it sees the same openFrom extra
        // the parent sent.
        ActivityController<EraseActivity> controller = Robolectric.buildActivity(EraseActivity.class, started.intent).setup();
        EraseActivity activity = controller.get();
        // The image arrives asynchronously, so nothing touches the view until sourceImage is set.
        await(() -> activity.eraseView.sourceImage != null);
        EraseView view = activity.eraseView;
        assertNotNull(view.sourceImage);
        // The erase view is expected as mainLayout's second child.
        assertSame(view, activity.mainLayout.getChildAt(1));

        // Selects the eraser tool; strokes before this are not expected to erase.
        click(activity, R.id.relativeLayoutEraser);
        int offset = view.getOffset();
        int w = view.sourceImage.getWidth(), h = view.sourceImage.getHeight();
        // Coordinates here are in the view's image pixels, not the 200-pixel photo; cy is that
        // image's vertical middle.
        int cy = h / 2;
        assertEquals(Color.RED, view.sourceImage.getPixel(w / 2, cy));

        // a horizontal stroke across the middle; it lands offset pixels below the finger
        touch(view, MotionEvent.ACTION_DOWN, w * 0.3f, cy - offset);
        touch(view, MotionEvent.ACTION_MOVE, w * 0.5f, cy - offset);
        touch(view, MotionEvent.ACTION_UP, w * 0.7f, cy - offset);
        shadowOf(Looper.getMainLooper()).idle();
        // The middle under the stroke is fully transparent while 40 pixels above stays red, so the
        // brush reaches less than 40 pixels from the stroke line.
        assertEquals(0, Color.alpha(view.sourceImage.getPixel(w / 2, cy)));
        assertEquals(Color.RED, view.sourceImage.getPixel(w / 2, cy - 40));
        // One recorded step leaves currentIndex at 0, and undo becomes enabled.
        assertEquals(0, view.currentIndex);
        assertTrue(activity.undoButton.isEnabled());

        click(activity, R.id.imageViewUndo);
        // Undo may finish asynchronously, so the test waits until currentIndex drops below zero,
        // meaning no step is left.
        await(() -> view.currentIndex < 0);
        assertEquals(Color.RED, view.sourceImage.getPixel(w / 2, cy));

        // erase again, then done
        touch(view, MotionEvent.ACTION_DOWN, w * 0.3f, cy - offset);
        touch(view, MotionEvent.ACTION_MOVE, w * 0.5f, cy - offset);
        touch(view, MotionEvent.ACTION_UP, w * 0.7f, cy - offset);
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, R.id.save_image_btn);
        shadowOf(Looper.getMainLooper()).idle();

        // Done wrote the cut back through DripFragment's static field.
        Bitmap cut = DripFragment.erasedBitmap;
        assertNotNull(cut);
        assertEquals(200, cut.getWidth());
        assertEquals(200, cut.getHeight());
        // In photo pixels, the centre (100, 100) lies on the stroke, while (100, 10) above it and
        // (5, 100) left of its start at 30% stay red.
        assertEquals(0, Color.alpha(cut.getPixel(100, 100)));
        assertEquals(Color.RED, cut.getPixel(100, 10));
        assertEquals(Color.RED, cut.getPixel(5, 100));
        // Done finishes the screen with RESULT_OK and passes openFrom back, so the caller can tell
        // which flow it returned from.
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("openFromDrip", shadow.getResultIntent().getStringExtra("openFrom"));
        // Static state is reset so later tests in the same process start with no bitmap.
        EraseActivity.sourceBitmap = null;
        DripFragment.erasedBitmap = null;
    }
}
