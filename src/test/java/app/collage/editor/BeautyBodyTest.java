/*
 * Robolectric tests that open the editor on synthetic photos, enter tools from its beauty tab and
 * drive them with real touch events or slider callbacks. They check each tool's working bitmaps
 * and the photo it hands back to the editor after its save tick. The helpers openTool, swipe, drag
 * and swipeOnPicture build the input: a swipe is dispatched as one down, evenly spaced moves and
 * one up, and picture swipes first map bitmap points through the image matrix and padding. Each
 * test waits until the fragment is detached before reading the editor's current bitmap.
 */
package app.collage.editor;

import static app.collage.editor.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.module.body.view.ScaleImage;
import com.pelbevex.photo.collage.module.body.view.StartPointSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyBodyTest {

    /** The beauty tab of the editor's menu, then tool toolId in its tool list. */
    private static <T extends Fragment> T openTool(PhotoEditorActivityApp activity, int toolId, Class<T> type) throws Exception {
        // The beauty tab is clicked first so retouchRecycler lists the beauty tools; the
        // always-true predicate only waits for a fragment of the requested type to appear.
        activity.findViewById(R.id.editor_menu_beauty).performClick();
        tapTool(activity, activity.retouchRecycler, toolId);
        return awaitFragment(activity, type, f -> true);
    }

    /** A finger on the slider from fromX to toX. */
    private static void drag(StartPointSeekBar bar, float fromX, float toX) {
        // The swipe runs along the bar's vertical middle with a single move, so the slider sees
        // one jump from fromX to toX.
        swipe(bar, fromX, bar.getHeight() / 2f, toX, bar.getHeight() / 2f, 1);
    }

    /** A finger down at (x0, y0), moved to (x1, y1) in the given number of equal steps, and lifted there. */
    private static void swipe(View v, float x0, float y0, float x1, float y1, int moves) {
        // All events share down time t, each move comes 10 ms after the previous one, and the up
        // comes 10 ms after the last move. For example, with 5 moves from x 0 to 100, the moves
        // land at 20, 40, 60, 80 and 100 at t+10..t+50, and the up at t+60.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= moves; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * moves + 10, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** A finger on the body tool's picture from bitmap point (x0, y0) to (x1, y1), mapped to the view as the picture shows them. */
    private static void swipeOnPicture(ScaleImage image, float x0, float y0, float x1, float y1) {
        float[] p = {x0, y0, x1, y1};
        // mapPoints rewrites p in place, from bitmap coordinates to the positions where the image
        // draws them.
        image.getImageMatrix().mapPoints(p);
        // The image matrix leaves out padding, so the left and top padding are added to get
        // coordinates relative to the view.
        float l = image.getPaddingLeft(), t = image.getPaddingTop();
        // Five moves give the tool a path to follow rather than a single jump.
        swipe(image, p[0] + l, p[1] + t, p[2] + l, p[3] + t, 5);
    }

    /** Red and blue stripes 4 px wide on a white field. */
    private static Bitmap stripes(int w, int h) {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            // Column x is red when x/4 is even: columns 0..3 are red, 4..7 blue, and so on, so
            // every row carries the same pattern and every pixel is set.
            photo.setPixel(x, y, (x / 4) % 2 == 0 ? Color.RED : Color.BLUE);
        }
        return photo;
    }

    /** smoothing at the lowest and highest intensity both start from the photo; saving puts the result in the editor. */
    @Test
    public void skinIntensityChangesTheSmoothingAndSaveAppliesIt() throws Exception {
        Bitmap photo = stripes(60, 60);
        PhotoEditorActivityApp activity = openEditor(photo, 14);
        SkinSmoothFragment f = openTool(activity, 33, SkinSmoothFragment.class);
        // The slider is looked up in the fragment's view, so the loop cannot start before that
        // view exists.
        await(() -> f.getView() != null);
        SeekBar bar = f.getView().findViewById(R.id.skinIntensity);
        Bitmap[] out = new Bitmap[2];
        int[] levels = {0, 100};
        for (int k = 0; k < 2; k++) {
            Bitmap before = f.smoothedBitmap;
            bar.setProgress(levels[k]);
            // The listener's onStopTrackingTouch is called directly, as at the end of a drag, and
            // the loop then waits for a new smoothedBitmap object.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            await(() -> f.smoothedBitmap != before);
            out[k] = f.smoothedBitmap;
            // The preview must show the very bitmap object just produced.
            assertSame(out[k], ((android.graphics.drawable.BitmapDrawable) f.imageView.getDrawable()).getBitmap());
        }
        // The editor still holds the unsmoothed stripes, because nothing has been saved yet, so it
        // serves as the reference row.
        Bitmap src = activity.photoEditorView.getCurrentBitmap();
        int y = src.getHeight() / 2, x = src.getWidth() / 2;
        int changedLow = 0, changedHigh = 0;
        for (int i = 0; i < src.getWidth(); i++) {
            int p = src.getPixel(i, y);
            // This sums, column by column along the middle row, how far red moved from the photo
            // at each intensity.
            changedLow += Math.abs(Color.red(out[0].getPixel(i, y)) - Color.red(p));
            changedHigh += Math.abs(Color.red(out[1].getPixel(i, y)) - Color.red(p));
            // both stay between the two stripe colours of the photo
            assertEquals(0, Color.green(out[0].getPixel(i, y)));
            assertEquals(0, Color.green(out[1].getPixel(i, y)));
        }
        // intensity 0 (raised to 1) barely moves the stripes, 100 blends them
        assertTrue("low " + changedLow + " high " + changedHigh, changedLow > 0 && changedHigh > 20 * changedLow);
        // The middle pixel itself must differ between the two levels.
        assertNotEquals(out[0].getPixel(x, y), out[1].getPixel(x, y));

        save(f, R.id.imageViewSave, () -> !f.isAdded());
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        // The saved photo must carry the intensity-100 result, the last one produced.
        assertEquals(out[1].getPixel(x, y), result.getPixel(x, y));
    }

    /** a waist change warps the rows inside the box around the chosen line, leaves far rows, and saves to the editor. */
    @Test
    public void waistChangeMovesPixelsNearTheLineOnly() throws Exception {
        Bitmap photo = stripes(200, 300);
        PhotoEditorActivityApp activity = openEditor(photo, 14);
        CompareEditorFragment f = openTool(activity, 38, CompareEditorFragment.class);
        // The test waits for the control layout to be measured, because the drag positions are
        // taken from the slider's width.
        await(() -> f.controlLayout != null && f.controlLayout.getWidth() > 0);
        // drag the slider to its right end
        drag(f.seekBar, f.seekBar.getWidth() / 2f, f.seekBar.getWidth());
        // The drag must leave meshReady set before the working bitmap is read.
        assertTrue(f.meshReady);
        Bitmap work = f.workBitmap;
        Bitmap src = activity.photoEditorView.getCurrentBitmap();
        // mid is the middle row of the crop box in photo rows; for example, cropY 100 with a box
        // height of 80 gives row 140.
        int mid = f.cropY + f.cropBitmap.getHeight() / 2;
        int moved = 0;
        for (int x = f.cropX; x < f.cropX + f.cropBitmap.getWidth(); x++) {
            if (work.getPixel(x, mid) != src.getPixel(x, mid)) moved++;
        }
        // More than a quarter of the box width must have moved; a 200-wide box needs over 50
        // changed columns.
        assertTrue("moved " + moved, moved > f.cropBitmap.getWidth() / 4);
        for (int yy = 0; yy < src.getHeight(); yy++) {
            // Rows inside the box are skipped; every row above or below it must be unchanged in
            // workBitmap.
            if (yy >= f.cropY && yy < f.cropY + f.cropBitmap.getHeight()) continue;
            for (int x = 0; x < src.getWidth(); x++) {
                assertEquals("far at " + x + "," + yy, src.getPixel(x, yy), work.getPixel(x, yy));
            }
        }
        activity.lastClickTime = 0;
        f.saveImage.performClick();
        await(() -> !f.isAdded());
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        for (int x = 0; x < src.getWidth(); x++) {
            // The saved photo's middle row must match workBitmap, so the tick hands over exactly
            // the warped result.
            assertEquals(work.getPixel(x, mid), result.getPixel(x, mid));
        }
    }

    /** Body › Height: the band's bottom edge dragged up 100 rows, the slider from its start point to toX of its width, the tick. */
    private static CompareEditorFragment height(PhotoEditorActivityApp activity, float toX) throws Exception {
        CompareEditorFragment f = openTool(activity, 37, CompareEditorFragment.class);
        await(() -> f.controlLayout != null && f.controlLayout.getWidth() > 0);
        // full is the band's starting height and bottom its lower edge, both in picture rows.
        int full = f.cropHeight, bottom = f.cropTop + full;
        // This drags the lower edge up 100 rows at column 100, which shrinks the band.
        swipeOnPicture(f.scaleImage, 100, bottom, 100, bottom - 100);
        assertTrue(f.seekBar.isEnabled());
        // The band must lose more than 90 of the 100 dragged rows, which leaves 10 rows of slack.
        assertTrue("band " + f.cropHeight, f.cropHeight < full - 90);
        // The drag starts at the slider's middle, and toX is a fraction of its width: 0.1 lands
        // left of the start point and 5/6 right of it.
        drag(f.seekBar, f.seekBar.getWidth() / 2f, toX * f.seekBar.getWidth());
        activity.lastClickTime = 0;
        f.saveImage.performClick();
        await(() -> !f.isAdded());
        return f;
    }

    /** a height drag left of the start point shrinks the band, one right of it stretches it; each tick hands the photo to the editor. */
    @Test
    public void heightDragsShrinkThenStretchTheEditorsPhoto() throws Exception {
        Bitmap source = personOnBlue(200, 300, 70, 30, 130, 270);
        PhotoEditorActivityApp activity = openEditor(source, 14);
        height(activity, 0.1f);
        Bitmap photo = activity.photoEditorView.getCurrentBitmap();
        // The first pass shrinks the band, so the editor's photo must come back shorter than the
        // 300-row source.
        assertTrue("shrunk to " + photo.getHeight(), photo.getHeight() < source.getHeight());
        // a third of the way right of the start point: the full band's growth would need more than the padding
        CompareEditorFragment f = height(activity, 5 / 6f);
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        // bandEnd takes the band's lower edge and subtracts topCropOffset; for example, cropTop
        // 50, cropHeight 100 and topCropOffset 20 give 130.
        int grown = result.getHeight() - photo.getHeight(), bandEnd = f.cropTop + f.cropHeight - f.topCropOffset;
        assertTrue("grown " + grown, grown > 0);
        int changed = 0;
        // Column 100 lies inside the figure (columns 70..129), so stretching the band must change
        // some row above bandEnd.
        for (int y = 0; y < bandEnd; y++) {
            if (result.getPixel(100, y) != photo.getPixel(100, y)) changed++;
        }
        assertTrue("changed " + changed, changed > 0);
        // the rows below the band only move down by the growth
        for (int y = bandEnd; y < result.getHeight(); y++) {
            // Each row below bandEnd must equal the row grown rows higher in the shrunk photo.
            assertEquals("row " + y, photo.getPixel(100, y - grown), result.getPixel(100, y));
        }
    }

    /** a drag on the photo in the body tool warps it around the drag; its tick hands the warp to the editor. */
    @Test
    public void bodyDragWarpsThePhotoNearTheDrag() throws Exception {
        Bitmap photo = personOnBlue(200, 300, 70, 30, 130, 270);
        PhotoEditorActivityApp activity = openEditor(photo, 14);
        CompareEditorFragment f = openTool(activity, 35, CompareEditorFragment.class);
        // meshPoints must exist before the drag, or the swipe would have nothing to warp.
        await(() -> f.meshPoints != null);
        // the figure's right edge pulled 65 columns to the right
        swipeOnPicture(f.scaleImage, 130, 150, 195, 150);
        activity.lastClickTime = 0;
        f.saveImage.performClick();
        await(() -> !f.isAdded());
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        int changed = 0;
        for (int y = 0; y < photo.getHeight(); y++) for (int x = 0; x < photo.getWidth(); x++) {
            if (result.getPixel(x, y) == photo.getPixel(x, y)) continue;
            changed++;
            // Every changed pixel must lie within twice brushRadius of (130, 150) on both axes;
            // with a brushRadius of 40 that means columns 51..209 and rows 71..229.
            assertTrue("far at " + x + "," + y, Math.abs(x - 130) < 2 * f.brushRadius && Math.abs(y - 150) < 2 * f.brushRadius);
        }
        assertTrue("changed " + changed, changed > 0);
    }

    /** the hair labels from segmentation take the picked palette colour and nothing else does; apply and the editor's Save write the tinted photo, in its own shape. */
    @Test
    public void hairColourTintsOnlyTheHairMask() throws Exception {
        // a dark "person" (rows 20..69, cols 45..74) on a white 4:3 photo, unlike the dialog's upright area: the top fifth of it is the hair
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int y = 20; y < 70; y++) for (int x = 45; x < 75; x++) photo.setPixel(x, y, Color.DKGRAY);
        PhotoEditorActivityApp activity = openEditor(photo, 14);
        declareGles(activity);
        HairFragment f = openTool(activity, 34, HairFragment.class);
        // maskData holds the labels the tint follows, so no swatch is tapped until it exists.
        await(() -> f.maskData != null);
        RecyclerView swatches = f.getView().findViewById(R.id.recyclerViewStyle);
        android.view.View swatch = swatches.getLayoutManager().findViewByPosition(3);
        // The swatch centre is computed from getX and getY, which are relative to the recycler, so
        // the down/up pair is dispatched to the recycler itself.
        float x0 = swatch.getX() + swatch.getWidth() / 2f, y0 = swatch.getY() + swatch.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        swatches.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        swatches.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x0, y0, 0));
        // The tap must select entry 3 of ColorPalette.colors.
        assertEquals(palette.ColorPalette.colors[3], f.selectedColor);
        // resultBitmap is a separate layer the size of sourceBitmap, transparent wherever nothing
        // is tinted.
        Bitmap layer = f.resultBitmap, source = f.sourceBitmap;
        int w = source.getWidth(), h = source.getHeight();
        assertEquals(w, layer.getWidth());
        assertEquals(h, layer.getHeight());
        int hair = 0;
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            if (layer.getPixel(x, y) != Color.TRANSPARENT) {
                hair++;
                assertEquals("hair at " + x + "," + y, f.selectedColor, layer.getPixel(x, y));
                // Each tinted pixel must lie on the dark figure and satisfy y*90 < 31*h; when h is
                // 90 that means rows 0..30, which covers the hair rows 20..29.
                assertTrue("not hair at " + x + "," + y, source.getPixel(x, y) != Color.WHITE && y * 90 < 31 * h);
            }
        }
        // At least one pixel must be tinted, so the loop's checks cannot pass on an empty layer.
        assertTrue(hair > 0);
        // apply captures the photo with its tint into the editor, 4:3 with no band; Save writes that
        save(f, R.id.imageViewSaveWings, () -> !f.isAdded());
        Bitmap applied = activity.photoEditorView.getCurrentBitmap();
        assertEquals(w, applied.getWidth());
        assertEquals(h, applied.getHeight());
        // The aspect ratio must stay at 4:3 within 0.02, which shows no band was added to make the
        // photo upright.
        assertEquals(120f / 90, (float) w / h, 0.02f);
        // The editor's Save must write a bitmap pixel-identical to the applied one.
        Bitmap saved = saveToPreview(activity);
        assertTrue(saved.sameAs(applied));
        // by position in the photo: the white around the figure and its body keep their colour, the hair (rows 20..29) is tinted
        assertEquals(Color.WHITE, saved.getPixel(w * 10 / 120, h * 10 / 90));
        assertEquals(Color.WHITE, saved.getPixel(w * 100 / 120, h * 80 / 90));
        assertEquals(Color.DKGRAY, saved.getPixel(w * 60 / 120, h * 55 / 90));
        assertNotEquals(Color.DKGRAY, saved.getPixel(w * 60 / 120, h * 25 / 90));
    }
}
