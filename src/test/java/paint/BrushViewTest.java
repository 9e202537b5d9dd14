/*
 * Tests BrushView inside a BrushHolder with native graphics. A drawn stroke appears in the view's
 * pixels and is recorded once in the holder's addedViews. Moving its stroke list between
 * undoStrokes, redoStrokes and drawnStrokes, as the editor's paint buttons do, removes the stroke
 * and then restores it. A second test checks that the eraser keeps its own size apart from the
 * brush size.
 */
package paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushViewTest {

    /**
     * The three events share time zero, and only their points describe the stroke: a straight line
     * between the two ends through its midpoint.
     */
    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * Renders the view into a fresh transparent 200 x 200 bitmap, so an undrawn or erased spot
     * reads 0.
     */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * The brush view is laid out at 200 x 200 to match the sampling bitmap. It sits inside a
     * RelativeLayout, which the Builder receives as the editor.
     */
    private static BrushHolder holder() {
        RelativeLayout editor = new RelativeLayout(RuntimeEnvironment.getApplication());
        BrushView brushView = new BrushView(RuntimeEnvironment.getApplication());
        editor.addView(brushView);
        brushView.layout(0, 0, 200, 200);
        return new BrushHolder(new BrushHolder.Builder(RuntimeEnvironment.getApplication(), editor));
    }

    @Test
    public void strokeUndoRedo() {
        BrushHolder holder = holder();
        BrushView brush = holder.brushView;
        brush.setDrawMode(1);
        brush.setBrushDrawingMode(true);
        brush.setBrushColor(Color.RED);
        stroke(brush, 20, 100, 180, 100);
        assertEquals(Color.RED, pixel(brush, 100, 100));
        // y 20 is far from the horizontal stroke at y 100, so that spot stays transparent.
        assertEquals(0, pixel(brush, 100, 20));
        assertEquals(1, holder.addedViews.size());

        // Undo and redo as the editor's paint undo/redo buttons do.
        List<BrushView.Stroke> strokes = brush.undoStrokes.pop();
        brush.redoStrokes.push(strokes);
        brush.drawnStrokes.removeAll(strokes);
        assertEquals(0, pixel(brush, 100, 100));
        strokes = brush.redoStrokes.pop();
        // Redo pushes each stroke back into drawnStrokes and returns the list to the undo stack.
        for (BrushView.Stroke s : strokes) {
            brush.drawnStrokes.push(s);
        }
        brush.undoStrokes.push(strokes);
        assertEquals(Color.RED, pixel(brush, 100, 100));
    }

    @Test
    public void eraserSizeIsKeptApartFromBrushSize() {
        BrushHolder holder = holder();
        BrushView brush = holder.brushView;
        brush.setBrushDrawingMode(true);
        brush.setBrushColor(Color.BLUE);
        brush.setBrushEraserSize(10);
        brush.setBrushSize(60);
        stroke(brush, 20, 100, 180, 100);
        // After enableEraser, the vertical stroke crosses the blue line at x 100.
        holder.enableEraser();
        stroke(brush, 100, 20, 100, 180);
        // The eraser cleared a 10 px band, not one as wide as the 60 px brush.
        assertEquals(0, pixel(brush, 100, 100));
        // x 115 is 15 px from the eraser's centre line. That is outside the 10 px band, which
        // spans 5 px each side, but inside the 60 px blue line's 30 px half width, so blue
        // remains.
        assertEquals(Color.BLUE, pixel(brush, 115, 100));
        // After drawing mode is turned back on, a new line at y 40 must still reach y 12, which is
        // 28 px from its centre. It does so only if the 60 px brush size survived the 10 px eraser
        // setting.
        brush.setBrushDrawingMode(true);
        stroke(brush, 20, 40, 180, 40);
        assertNotEquals(0, pixel(brush, 100, 12));
    }
}
