/*
 * Runs TemplateActivity end to end against the local test server from EditorTestSupport. A
 * one-template group is passed as JSON, and its two layer files become two empty pieces. Each tap
 * on the empty canvas opens the photo picker, and the returned photo fills the next piece. Saving
 * then starts PreviewAndShareActivity with a file path. The test decodes that file and samples
 * pixels to prove each photo lies in its piece and the overlay is drawn above them. Permissions
 * are granted first, and native graphics are on so the bitmaps hold real pixels.
 */
package com.pelbevex.photo.collage.activities;

import static app.collage.editor.EditorTestSupport.awaitNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Rule;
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
import java.util.Arrays;

import app.callbacks.BaseCollageActivity;
import app.collage.AppConstants;
import app.collage.editor.EditorTestSupport;
import json.GsonParser;
import model.TemplateData;
import templates.TemplateFrame;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateActivityTest {
    /**
     * Serves the thumbnail, layer and overlay files that the frame below points at, under
     * getBaseUrl.
     */
    @Rule
    public final EditorTestSupport.Server server = new EditorTestSupport.Server();

    @Before
    public void grantPermissions() {
        // The permissions are granted on the application before any activity is built, so the
        // screen sees them from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseCollageActivity.getRequiredPermissions());
    }

    /**
     * Writes a 200 x 200 solid-colour PNG into the activity's cache directory and returns its
     * path, which is the form the picker result carries in SELECTED_PHOTOS.
     */
    private static String photo(Activity activity, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Sends a down and an up at the same point 50 ms apart to the collage view, a short tap with
     * no movement.
     */
    private static void tap(TemplateActivity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.collageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.collageView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void twoPhotosFillTheTwoPiecesAndTheSavedPictureHasTheOverlayOnTop() throws Exception {
        String folder = server.getBaseUrl() + "template/classic/frame/1/";
        TemplateFrame frame = new TemplateFrame(server.getBaseUrl() + "template/classic/thumb/1.jpg",
                new ArrayList<>(Arrays.asList(folder + "layer_1.png", folder + "layer_2.png")),
                new ArrayList<>(Arrays.asList(folder + "layer_frame.png")));
        TemplateData group = new TemplateData("Classic", new ArrayList<>(Arrays.asList(frame)));
        // The group travels as JSON under DATA_COLLAGE, and POS_DATA_COLLAGE selects its template,
        // here index 0.
        Intent intent = new Intent().putExtra("DATA_COLLAGE", new GsonParser().toJson(group, TemplateData.class))
                .putExtra("POS_DATA_COLLAGE", 0);
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
        // The collage view is built asynchronously and stays null until then. Its piece count
        // follows the two layer files.
        awaitNow(() -> activity.collageView != null);
        assertEquals(2, activity.collageView.pieceSet.pieces.length);

        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            // A tap on the canvas while pieces are empty asks the picker for a photo.
            tap(activity, activity.collageView.getWidth() / 2f, activity.collageView.getHeight() / 2f);
            Intent picker = shadowOf(activity).getNextStartedActivity();
            assertEquals(PhotoPickerAppActivity.class.getName(), picker.getComponent().getClassName());
            // The result carries the photo path and the MAIN_ACTIVITY tag GO_TEMPLATE_REPLACE.
            // receiveResult hands it to the activity as if the picker had returned RESULT_OK.
            Intent result = new Intent().putExtra("SELECTED_PHOTOS", photo(activity, "p" + i + ".png", colors[i]))
                    .putExtra("MAIN_ACTIVITY", "GO_TEMPLATE_REPLACE");
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
            // index copies i because a lambda can capture only an effectively final variable. The
            // wait ends once that piece's bitmap is set.
            int index = i;
            awaitNow(() -> activity.bitmapList.get(index) != null);
        }

        activity.findViewById(com.pelbevex.photo.collage.R.id.imageViewSave).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewAndShareActivity.class.getName(), preview.getComponent().getClassName());
        // The saved file's path travels under AppConstants.uriMainKey, the key the preview screen
        // reads.
        Bitmap saved = BitmapFactory.decodeFile(preview.getStringExtra(AppConstants.uriMainKey));
        // Template space is 900 x 1200: pieces at x 40-440 and 460-860, a 30 px overlay border.
        int w = saved.getWidth();
        int h = saved.getHeight();
        // Sample points are scaled from the 900-wide template to the saved width. x 240 is the
        // middle of the left piece (40 to 440), x 660 is the middle of the right piece (460 to
        // 860), and both are sampled at half height.
        assertEquals(Color.RED, saved.getPixel(w * 240 / 900, h / 2));
        assertEquals(Color.BLUE, saved.getPixel(w * 660 / 900, h / 2));
        // x 10 lies in the 30 px border left of the first piece, and y 10 lies in the top border
        // above it. Seeing the overlay colour there shows the overlay is painted over the photos.
        assertEquals(Color.rgb(200, 40, 40), saved.getPixel(w * 10 / 900, h / 2));
        assertEquals(Color.rgb(200, 40, 40), saved.getPixel(w * 250 / 900, h * 10 / 1200));
        // x 450 falls in the 20 px gap between the pieces (440 to 460), which must show neither
        // photo.
        int gap = saved.getPixel(w * 450 / 900, h / 2);
        assertTrue(gap != Color.RED && gap != Color.BLUE);
    }
}
