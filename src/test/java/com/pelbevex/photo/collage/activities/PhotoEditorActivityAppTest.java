/*
 * Drives the photo editor opened on a generated bitmap with openEditor. It covers saving to the
 * preview screen, each menu's tool list and fragment, crop with undo and redo, baked paint
 * strokes, filter and overlay applied with no pick, and the discard dialog on back. Taps on
 * buttons behind the activity's click guard are preceded by zeroing lastClickTime. The resize
 * checks compare aspect ratio and corner pixels, so any band added around the photo would show as
 * a non-green corner.
 */
package com.pelbevex.photo.collage.activities;

import static app.collage.editor.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.fragment.overlay.EffectPhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.collage.editor.BaseDialogFragment;
import app.collage.editor.CropFragment;
import app.collage.editor.DripFragment;
import app.collage.editor.FrameFragment;
import app.collage.editor.SkinSmoothFragment;
import app.collage.model.RatioItem;
import resourceserver.ResourceServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityAppTest {

    @Test
    public void thePickedPhotoOpensAndSaveWritesItAndOpensThePreview() throws Exception {
        // An 8 x 6 red photo with one blue pixel, so sameAs catches any changed pixel, flip or
        // resize.
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        photo.setPixel(2, 3, Color.BLUE);
        PhotoEditorActivityApp activity = openEditor(photo, 14);

        Bitmap shown = activity.photoEditorView.getCurrentBitmap();
        assertNotNull(shown);
        // The editor shows the picked photo unchanged, pixel for pixel.
        assertTrue(shown.sameAs(photo));

        activity.lastClickTime = 0;
        activity.findViewById(R.id.imageViewSaveFinal).performClick();
        // Saving is asynchronous. peek leaves the recorded start in place, so
        // getNextStartedActivity below still returns it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(PreviewAndShareActivity.class.getName(), preview.getComponent().getClassName());
        String saved = preview.getStringExtra("uri_main");
        assertTrue(saved.endsWith(".png"));
        // The saved PNG decodes to the original pixels at the original size.
        assertTrue(BitmapFactory.decodeFile(saved).sameAs(photo));
    }

    /** Taps a menu bubble, then the row of tool {@code toolId}; returns the fragment shown. */
    private static Fragment openTool(PhotoEditorActivityApp activity, int menuId, RecyclerView list, int toolId) throws Exception {
        // A tap on the menu bubble must reveal its tool list before a tool row can be tapped.
        activity.findViewById(menuId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        tapTool(activity, list, toolId);
        // The tool's fragment is added asynchronously. The last fragment in the manager is taken
        // as the one just shown.
        await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void eachMenuListsItsToolsAndATapOpensTheToolsFragment() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // Each row holds the menu id, its list id, the tool count, one tool id and the fragment
        // class that tool should open.
        Object[][] menus = {
                // menu, its list, tool count, a tool, the fragment JOBS.md 1.5 names for it
                {R.id.editor_menu_beauty, R.id.recycler_view_retouch, 7, 33, SkinSmoothFragment.class},
                {R.id.editor_menu_creative, R.id.recycler_view_creative, 8, 20, DripFragment.class},
                {R.id.editor_menu_edit, R.id.recycler_view_edit, 5, 12, CropFragment.class},
                {R.id.editor_menu_add, R.id.recycler_view_add, 4, 13, FrameFragment.class},
        };
        for (Object[] menu : menus) {
            // A fresh editor for each menu keeps fragments from the previous row out of the check.
            PhotoEditorActivityApp activity = openEditor(photo, 14);
            RecyclerView list = activity.findViewById((Integer) menu[1]);
            Fragment fragment = openTool(activity, (Integer) menu[0], list, (Integer) menu[3]);
            assertEquals(menu[2], list.getAdapter().getItemCount());
            assertEquals(menu[4], fragment.getClass());
            // editMode records the id of the tapped tool.
            assertEquals(menu[3], activity.editMode);
        }
    }

    @Test
    public void undoGivesBackThePhotoAndRedoTheCrop() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        PhotoEditorActivityApp activity = openEditor(photo, 14);
        CropFragment crop = (CropFragment) openTool(activity, R.id.editor_menu_edit,
                activity.findViewById(R.id.recycler_view_edit), 12);
        // A 1:1 ratio on a 40 x 30 photo gives a 30 x 30 crop, which the width check below
        // confirms.
        crop.onRatioSelected(new RatioItem("1:1", 1, 1));
        // The crop fragment keeps its own click guard in lastClickTime2, separate from the
        // activity's.
        crop.lastClickTime2 = 0;
        crop.getView().findViewById(R.id.imageViewSaveCrop).performClick();
        await(() -> activity.photoEditorView.getCurrentBitmap().getWidth() != 40);
        Bitmap cropped = activity.photoEditorView.getCurrentBitmap();
        assertEquals(30, cropped.getWidth());

        activity.lastClickTime = 0;
        activity.findViewById(R.id.imageViewUndo).performClick();
        // Undo gives back the original pixels, while redo gives back the very same cropped bitmap
        // instance.
        assertTrue(activity.photoEditorView.getCurrentBitmap().sameAs(photo));
        activity.lastClickTime = 0;
        activity.findViewById(R.id.imageViewRedo).performClick();
        assertSame(cropped, activity.photoEditorView.getCurrentBitmap());
    }

    /** Stickers and text are baked in by the same capture of the editor view as paint. */
    @Test
    public void appliedPaintIsThePhotoWithTheStrokesAndNoBand() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        PhotoEditorActivityApp activity = openEditor(photo, 14);
        Bitmap shown = activity.photoEditorView.getCurrentBitmap();
        activity.findViewById(R.id.editor_menu_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opens tool 2 from the add list; its brush view then takes the strokes.
        tapTool(activity, activity.findViewById(R.id.recycler_view_add), 2);
        shadowOf(Looper.getMainLooper()).idle();
        View brush = activity.photoEditorView.brushDrawingView;
        // Two horizontal strokes at y 20 and 60, each running from x 10 to 200 in the brush view's
        // coordinates.
        for (int y : new int[]{20, 60}) {
            brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
            brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
            brush.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, y, 0));
        }
        activity.lastClickTime = 0;
        activity.findViewById(R.id.imageViewSavePaint).performClick();
        await(() -> activity.photoEditorView.getCurrentBitmap() != shown);

        Bitmap painted = activity.photoEditorView.getCurrentBitmap();
        // 0.75 is 300 / 400, so the baked result keeps the photo's shape within 0.01. Green
        // corners mean no band was added, and (100, 60) lies on the second stroke.
        assertEquals(0.75, painted.getHeight() / (double) painted.getWidth(), 0.01);
        assertEquals(Color.GREEN, painted.getPixel(0, 0));
        assertEquals(Color.GREEN, painted.getPixel(painted.getWidth() - 1, painted.getHeight() - 1));
        assertNotEquals(Color.GREEN, painted.getPixel(100, 60));
    }

    /** Filter and overlay capture their own preview; applied with no pick it is the photo, at its shape. */
    @Test
    public void appliedFilterAndOverlayAreThePhotoWithNoBand() throws Exception {
        // The resource server runs for the whole test and is stopped in finally, even when an
        // assertion fails.
        ResourceServer server = startServer();
        try {
            Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GREEN);
            PhotoEditorActivityApp activity = openEditor(photo, 14);
            declareGles(activity);
            for (int tool : new int[]{11, 16}) { // Filter, Overlay
                Bitmap shown = activity.photoEditorView.getCurrentBitmap();
                BaseDialogFragment dialog = (BaseDialogFragment) openTool(activity, R.id.editor_menu_edit,
                        activity.findViewById(R.id.recycler_view_edit), tool);
                EffectPhotoView preview = dialog.getView().findViewById(R.id.g3FilterPhotoView);
                // Saving waits until the preview reports its bitmap scaled.
                await(() -> preview.bitmapScaled);
                activity.lastClickTime = 0; // the filter's tick goes by the activity's click guard
                // Saves through the dialog's tick and waits until the editor's bitmap is replaced.
                save(dialog, R.id.imageViewSaveWings, () -> activity.photoEditorView.getCurrentBitmap() != shown);

                Bitmap applied = activity.photoEditorView.getCurrentBitmap();
                // With no filter or overlay picked, the result is still the green photo at 4:3
                // with no band at either corner.
                assertEquals(0.75, applied.getHeight() / (double) applied.getWidth(), 0.01);
                assertEquals(Color.GREEN, applied.getPixel(0, 0));
                assertEquals(Color.GREEN, applied.getPixel(applied.getWidth() - 1, applied.getHeight() - 1));
            }
        } finally {
            stopServer(server);
        }
    }

    @Test
    public void backAsksBeforeDiscardingAndDiscardClosesTheEditor() throws Exception {
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        PhotoEditorActivityApp activity = openEditor(photo, 14);
        // Back only opens the exit dialog; the activity finishes only once discard is tapped and
        // the looper runs.
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.exitDialog.findViewById(R.id.textViewDiscard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
