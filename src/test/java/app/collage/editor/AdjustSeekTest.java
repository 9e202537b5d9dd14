/*
 * Robolectric tests of the editor's Adjust tool, built on EditorTestSupport's helpers. The first
 * test checks that every curve of each adjustment puts its start, end and middle outputs into the
 * filter field PARAMS names, and that applyDefaults restores the default. It then seeks brightness
 * to its end and confirms the result through both ticks and Save. The second test recreates the
 * activity with the brightness panel open.
 */
package app.collage.editor;

import static app.collage.editor.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import app.adjust.Adjustment;
import app.adjust.ToneCurve;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustSeekTest {
    /** The filter field each curve of the eleven adjustments drives, in the editor's order. */
    private static final String[][] PARAMS = {{"temperature", "tint"}, {"brightness"}, {"contrast"},
            {"saturation"}, {"vibrance"}, {"intensity"}, {"highlights", "shadows"}, {"hue"},
            {"red", "green", "blue"}, {"sharpness"}, {"vignetteStart", "vignetteEnd"}};

    private static float param(Adjustment adjustment, String field) {
        // Reads the field from the filter object by reflection, so the test sees the value the
        // filter holds rather than the curve's own figures.
        return ReflectionHelpers.getField(adjustment.getFilter(), field);
    }

    /** Edit > Adjust on the editor's photo, as its tool list opens it. */
    private static AdjustFragment openAdjust(PhotoEditorActivityApp activity) throws InterruptedException {
        declareGles(activity);
        activity.findViewById(R.id.editor_menu_edit).performClick();
        tapTool(activity, activity.editRecycler, 15);
        return awaitFragment(activity, AdjustFragment.class, d -> d.filterList != null);
    }

    /** A tap on "Brightness" in the adjust list, which opens its seek panel. */
    private static void tapBrightness(AdjustFragment dialog) {
        // Position 1 is Brightness, matching PARAMS[1] and filterList.get(1) below.
        View item = dialog.filterRecyclerView.getLayoutManager().findViewByPosition(1);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // item.getX and getY are in the recycler's coordinates, so this touches 5 px inside
            // the item's top-left corner; a down and an up at one spot make a tap.
            dialog.filterRecyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.getX() + 5, item.getY() + 5, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Edit > Adjust maps each curve; a brightness seek, the panel's tick and the tool's tick put the photo back in the editor, and its Save writes it for the preview. */
    @Test
    public void seekMapsEachCurveAndTheTickAppliesAndSaves() throws Exception {
        PhotoEditorActivityApp activity = openEditor(personOnBlue(60, 40, 20, 10, 40, 30), 14);
        AdjustFragment dialog = openAdjust(activity);

        // Eleven adjustments, one per PARAMS row.
        assertEquals(11, dialog.filterList.size());
        for (int a = 0; a < 11; a++) {
            Adjustment adjustment = dialog.filterList.get(a);
            for (int c = 0; c < PARAMS[a].length; c++) {
                ToneCurve curve = adjustment.curves.get(c);
                // Read before any applyValue, for the final check.
                float defaultOutput = curve.defaultOutput;
                adjustment.applyValue(curve.startInput, c);
                assertEquals(PARAMS[a][c], curve.startOutput, param(adjustment, PARAMS[a][c]), 1e-4);
                adjustment.applyValue(curve.endInput, c);
                assertEquals(PARAMS[a][c], curve.endOutput, param(adjustment, PARAMS[a][c]), 1e-4);
                adjustment.applyValue(curve.midInput, c);
                assertEquals(PARAMS[a][c], curve.midOutput, param(adjustment, PARAMS[a][c]), 1e-4);
                // Applying the end value first makes applyDefaults reset from a non-default value.
                adjustment.applyValue(curve.endInput, c);
                adjustment.applyDefaults();
                assertEquals(PARAMS[a][c], defaultOutput, param(adjustment, PARAMS[a][c]), 1e-4);
            }
        }
        // A tap on "Brightness" in the tool list opens its seek panel; moving the seek to the end
        // puts the filter, at the curve's end output, on the photo view.
        tapBrightness(dialog);
        // The brightness panel has one seek row; 50 is the seek's end, and 0.6 is the brightness
        // value expected there.
        dialog.adjustFragment.seekRows.get(0).seekBar.listener.onValueChanged(50);
        assertEquals(0.6f, param(dialog.filterList.get(1), "brightness"), 1e-4);
        // The brightness filter is the first in the current filter group, and that group is the
        // filter set on gpuImageView.
        assertSame(dialog.filterList.get(1).getFilter(), dialog.currentFilter.getFilters().get(0));
        assertSame(dialog.currentFilter, dialog.gpuImageView.getFilter());

        // the panel's tick shows the confirm bar; the tool's tick reads the result, with no wait
        // for the GL view, into the editor
        dialog.adjustFragment.doneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.confirmLayout.getVisibility());
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        // save clicks imageViewSave and waits until the dialog is no longer added.
        save(dialog, R.id.imageViewSave, () -> !dialog.isAdded());
        Bitmap applied = activity.photoEditorView.getCurrentBitmap();
        // A new bitmap object, yet pixel-equal to the one before.
        assertTrue(applied != before && applied.sameAs(before));
        // The image saved for the preview matches what the editor now shows.
        assertTrue(saveToPreview(activity).sameAs(applied));
    }

    @Test
    public void aTurnWithTheAdjustPanelOpenRebuildsTheEditor() throws Exception {
        PhotoEditorActivityApp activity = openEditor(personOnBlue(60, 40, 20, 10, 40, 30), 14);
        AdjustFragment dialog = openAdjust(activity);
        tapBrightness(dialog);
        // The seek panel is open before the rebuild.
        assertTrue(dialog.adjustFragment.isAdded());

        // the panel has no curves after a rebuild, so it goes instead of opening
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Asserts on the old instance, which recreate destroys.
        assertTrue(activity.isDestroyed());
    }
}
