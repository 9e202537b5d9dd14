/*
 * Drives CollageActivity's BlurCollageView with hand-built MotionEvents. The test writes three
 * solid-colour PNGs to temporary files and passes them to the activity as a JSON list with
 * is_scrap_book false. It taps to select piece 0, then turns two fingers through 2, 40, 88 and 89
 * degrees while checking the piece's rotation and the snapped flag. Finally it turns on swap from
 * the options list and taps piece 1. It reads the view's fields (selectedPieceIndex, snapped,
 * lastAngle, swapMode) directly rather than comparing pixels.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.pelbevex.photo.collage.activities.CollageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.collage.view.CollagePiece;
import collageview.BlurCollageView;
import json.GsonParser;
import photos.PhotoItem;

/** two fingers on the grid collage turn the selected piece through DelegatingCallbacks.onRotation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DelegatingCallbacksRotationTest {
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    /**
     * Builds an event with one pointer per point and pointer ids equal to their index. Both
     * precisions are 1, and metaState, buttons, device, edge flags, source and flags are all 0;
     * down time and event time are the same moment.
     */
    private static MotionEvent event(int action, float[]... points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, points.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void tap(View view, float[] p) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, p));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, p));
        // Idling runs whatever the tap posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // where piece i's middle lies on the view
    private static float[] middle(BlurCollageView view, int i) {
        CollagePiece piece = view.getPieces()[i];
        float[] p = {piece.bounds.centerX(), piece.bounds.centerY()};
        // Piece bounds are in layout space; layoutMatrix maps them to view coordinates, where
        // dispatched touches land.
        view.layoutMatrix.mapPoints(p);
        return p;
    }

    // the second finger 200px from the first, turned on screen by degrees (counter-clockwise positive)
    private static float[] second(float[] first, double degrees) {
        double r = Math.toRadians(degrees);
        // Screen y grows downward, so the sine is subtracted: second(a, 0) is 200 px right of a
        // and second(a, 90) is 200 px above it.
        return new float[] {first[0] + (float) (200 * Math.cos(r)), first[1] - (float) (200 * Math.sin(r))};
    }

    @Test
    public void twoFingersTurnTheSelectedPieceHoldingAndSnappingAtRightAnglesThenSwapMovesPhotos() throws Exception {
        List<PhotoItem> photos = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(COLORS[i]);
            // Each photo goes through a real file because PhotoItem is built from a path, not a
            // bitmap.
            File file = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(new PhotoItem(i, file.getPath()));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class);
        intent.putExtra("is_scrap_book", false);
        // The TypeToken gives Gson the List of PhotoItem type, so the whole list is serialized
        // with its element type.
        intent.putExtra("KEY_DATA_RESULT", new GsonParser().toJson(photos,
                TypeToken.getParameterized(List.class, PhotoItem.class).getType()));
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // Idling lets posted setup work run before the pieces are read.
        shadowOf(Looper.getMainLooper()).idle();
        BlurCollageView view = activity.collageView;

        // a tap selects piece 0
        float[] a = middle(view, 0);
        tap(view, a);
        assertEquals(0, view.selectedPieceIndex);
        CollagePiece piece = view.getPieces()[0];

        // two fingers down on it, then a turn of 2 degrees: the piece sits on 0, so it is held there
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, a));
        // POINTER_DOWN with pointer index 1 shifted into the action: the second finger, at 0
        // degrees, is the one that went down.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, second(a, 0)));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, a, second(a, 2)));
        // Exactly 0, even though the fingers turned 2 degrees.
        assertEquals(0.0f, view.getRotationDegrees(piece.matrix), 0.0f);
        assertTrue(view.snapped);

        // a turn to 40 degrees follows the fingers
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, a, second(a, 40)));
        // lastAngle follows the finger angle; the 0.5 tolerance covers float coordinates.
        assertEquals(40.0f, view.lastAngle, 0.5f);
        // abs avoids depending on whether the piece matrix counts this counter-clockwise turn as
        // positive or negative.
        assertEquals(40.0f, Math.abs(view.getRotationDegrees(piece.matrix)), 1.0f);
        assertFalse(view.snapped);

        // 88 is within 4 of 90: the piece lands on exactly 90 and stays held a degree further on
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, a, second(a, 88)));
        assertEquals(90.0f, Math.abs(view.getRotationDegrees(piece.matrix)), 0.0f);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, a, second(a, 89)));
        assertEquals(90.0f, Math.abs(view.getRotationDegrees(piece.matrix)), 0.0f);
        // 89 is still within the window, so the flag stays set.
        assertTrue(view.snapped);
        // Lifting the second finger, then the first, ends the gesture before swap is tried.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, second(a, 89)));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, a));
        shadowOf(Looper.getMainLooper()).idle();

        // swap from the piece tools (position 2 of the full set), then a tap on piece 1 swaps photos
        Bitmap first = view.getPieces()[0].bitmap;
        Bitmap other = view.getPieces()[1].bitmap;
        RecyclerView tools = activity.optionsView;
        // Measured and laid out by hand at 2000 x 200 so that position 2 has a bound holder to
        // click.
        tools.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 2000, 200);
        tools.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.swapMode);
        tap(view, middle(view, 1));
        assertFalse(view.swapMode);
        assertSame(other, view.getPieces()[0].bitmap);
        assertSame(first, view.getPieces()[1].bitmap);
        // The swap ends with no piece selected.
        assertEquals(-1, view.selectedPieceIndex);
    }
}
