/*
 * Exercises the collage editor through its real UI under Robolectric. open() builds the screen
 * from a JSON list of temp PNG photos in solid colours. The tests then tap pieces, click tool and
 * list rows, and pick photos through the real picker, checking results by reading pixels at piece
 * centres in the collage's rendered bitmap. Tests that need remote resources start a local
 * ResourceServer and publish its base URL as a system property before the screen opens; the @After
 * method stops it and clears the property. The main looper is idled after each step, so posted
 * work runs before the next assertion.
 */
package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.collage.editor.EditorTestSupport.awaitFragment;
import static app.collage.editor.EditorTestSupport.clickRow;
import static app.collage.editor.EditorTestSupport.declareGles;
import static app.collage.editor.EditorTestSupport.personOnBlue;
import static app.collage.editor.EditorTestSupport.save;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.pelbevex.photo.collage.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.callbacks.BaseCollageActivity;
import app.collage.editor.FilterFragment;
import app.collage.editor.MagicFragment;
import app.collage.view.CollagePiece;
import app.editor.tools.PieceToolAdapter;
import app.editor.tools.ToolAction;
import app.editor.tools.ToolAdapter;
import collage.layout.CollageLayout2;
import collageview.BlurCollageView;
import json.GsonParser;
import photos.PhotoItem;
import resourceserver.ResourceServer;
import sticker.DrawableSticker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageActivityTest {
    /**
     * Photo i is made in COLORS[i], and the tests expect piece i to show that colour at its
     * centre.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Assigned only by tests that need served resources; it stays null otherwise, and stopServer
     * then does nothing.
     */
    private ResourceServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
            // Clearing the property keeps later tests in the same JVM from reading a URL whose
            // server has stopped.
            System.clearProperty("resource.base.url");
        }
    }

    private static String photo(int color) throws Exception {
        // A 400x300 photo of one colour, stored as a lossless PNG temp file so decoded pixels
        // match the colour exactly.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo(photo);
    }

    private static String photo(Bitmap photo) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), png.toByteArray());
        return file.getPath();
    }

    // the picker's intent for three photos, as PhotoResultCallback builds it
    private static CollageActivity open(boolean scrapBook) throws Exception {
        return open(scrapBook, photo(COLORS[0]), photo(COLORS[1]), photo(COLORS[2]));
    }

    private static CollageActivity open(boolean scrapBook, String... paths) throws Exception {
        // Each photo gets its list index as id. The JSON is written with the List<PhotoItem> type,
        // so the screen reads it back as that list.
        List<PhotoItem> photos = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            photos.add(new PhotoItem(i, paths[i]));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class);
        intent.putExtra("is_scrap_book", scrapBook);
        intent.putExtra("KEY_DATA_RESULT", new GsonParser().toJson(photos,
                TypeToken.getParameterized(List.class, PhotoItem.class).getType()));
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // The extra idle runs work the screen posted during creation, such as building the collage
        // view, before any test touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idling and a 10 ms sleep, roughly five seconds. On timeout it
        // returns quietly, and the caller's next assertion fails instead.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    // viewId 0 clicks the row itself
    private static void clickItem(RecyclerView list, int position, int viewId) {
        // A RecyclerView only creates holders for rows it has laid out, so without this measure
        // and layout findViewHolderForAdapterPosition returns null. 2000 by 200 pixels gives room
        // for the rows the tests click.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // a row of the tool bar, or of the piece tools once a piece is selected
    private static void tool(CollageActivity activity, ToolAction action) {
        ToolAdapter tools = (ToolAdapter) activity.toolsView.getAdapter();
        // Linear search for the first row with that action; if the bar has none, position runs
        // past the end and get throws.
        int position = 0;
        while (tools.items.get(position).type != action) position++;
        clickItem(activity.toolsView, position, 0);
    }

    private static void pieceTool(CollageActivity activity, ToolAction action) {
        PieceToolAdapter tools = (PieceToolAdapter) activity.optionsView.getAdapter();
        // Same search as tool(), but over the piece options, matched on the item's action field; a
        // piece must already be selected for these rows to be present.
        int position = 0;
        while (tools.items.get(position).action != action) position++;
        clickItem(activity.optionsView, position, 0);
    }

    // the centre of a piece in the collage's bitmap
    private static int pixelOf(CollageActivity activity, Bitmap collage, int index) {
        CollagePiece piece = activity.collageView.getPieces()[index];
        // Bounds are in layout units. layoutMatrix maps them to view coordinates, and subtracting
        // areaRect's top-left gives coordinates in the collage bitmap. Example: a centre mapped to
        // (300, 250) with the area at left 20, top 40 reads pixel (280, 210).
        float[] middle = {piece.bounds.centerX(), piece.bounds.centerY()};
        activity.collageView.layoutMatrix.mapPoints(middle);
        RectF area = activity.collageView.areaRect;
        return collage.getPixel((int) (middle[0] - area.left), (int) (middle[1] - area.top));
    }

    private static void tapPiece(CollageActivity activity, int index) {
        CollagePiece piece = activity.collageView.getPieces()[index];
        float[] p = {piece.bounds.centerX(), piece.bounds.centerY()};
        activity.collageView.layoutMatrix.mapPoints(p);
        // A down and an up at the same point and time form a tap that selects the piece under it;
        // the idle lets the selection update the piece options.
        long now = SystemClock.uptimeMillis();
        activity.collageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        activity.collageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p[0], p[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the picker the screen started, with one photo of the colour in the media store: a tap on it
    // finishes the picker, and its result goes back to the screen
    private static void pick(CollageActivity activity, int color) throws Exception {
        // Installs the picker test's media provider under the MediaStore authority, so the row
        // inserted below is what the picker lists.
        Robolectric.setupContentProvider(PhotoPickerAppActivityTest.MediaProvider.class, MediaStore.AUTHORITY);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, photo(color));
        values.put(MediaStore.Images.Media.BUCKET_ID, 1);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The screen must already have started the picker for a result, from REPLACE or the
        // gallery background row. Its intent builds the picker, and receiveResult later matches
        // the result to that same intent.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        PhotoPickerAppActivity picker = Robolectric.buildActivity(PhotoPickerAppActivity.class, started).setup().get();
        // Folders load asynchronously; the extra second of looper time lets the photo grid fill
        // before its first row is clicked.
        await(() -> !picker.folders.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.photoRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's own result intent is handed back to the screen, as would happen when the
        // picker finishes.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void threePhotosOpenInALayoutForThreeAndTheListChangesIt() throws Exception {
        CollageActivity activity = open(false);

        // Three photos select the style group for three pieces: the options list shows one row per
        // entry of styleDrawables[2], and group 0 is current.
        assertNotNull(activity.collageView);
        assertEquals(3, activity.collageView.getPieces().length);
        assertEquals(CollageLayout2.styleDrawables[2].length, activity.optionsView.getAdapter().getItemCount());
        assertEquals(0, activity.collageView.currentGroupIndex);

        // Clicking the rfItem view inside row 2 switches the collage to that group's index.
        clickItem(activity.optionsView, 2, R.id.rfItem);
        assertEquals(2, activity.collageView.currentGroupIndex);
    }

    @Test
    public void closingTheTextEditorUnchangedShowsTheTextAgain() throws Exception {
        CollageActivity activity = open(false);
        // TEXT opens the editor fragment; saving it with "Hi" adds the first sticker to
        // stickerView.
        tool(activity, ToolAction.TEXT);
        activity.editorFragment.previewTextView.setText("Hi");
        activity.editorFragment.getView().findViewById(R.id.image_view_save_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.collage.sticker.Sticker text = activity.stickerView.getStickers().get(0);

        // the edit icon of the selected text hides it while the editor is open
        activity.stickerView.editCurrentSticker();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing without a change must bring back the visibility that the edit icon removed.
        activity.textEditorFragment.getView().findViewById(R.id.image_view_close_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text.visible);
    }

    @Test
    public void aPatternFromTheServerPaintsTheBackground() throws Exception {
        // The URL is published before open(), so the screen sees it from the start.
        server = ResourceServer.start(ResourceServer.DEFAULT_DATA, 0);
        System.setProperty("resource.base.url", server.getBaseUrl());
        CollageActivity activity = open(false);

        tool(activity, ToolAction.BACKGROUND);
        // The background list gets its adapter only after the served data arrives, and by then the
        // patterns are cached under key_Patterns.
        await(() -> activity.backgroundList.getAdapter() != null);
        assertNotNull(activity.cache.get("key_Patterns"));
        // option 4 is the first pattern group ("dots", whose first pattern is magenta)
        clickItem(activity.backgroundList, 4, R.id.rfItem);
        // The pattern list may still be filling, so the first row is clicked again each round
        // until the pattern paint has a shader.
        await(() -> {
            clickItem(activity.patternList, 0, R.id.rfItem);
            return activity.collageView.patternPaint.getShader() != null;
        });

        // Pixel (1, 1) of the rendered collage must show the magenta pattern near the corner.
        assertEquals(Color.MAGENTA, activity.collageView.createBitmap().getPixel(1, 1));
    }

    @Test
    public void aPickedPhotoReplacesThePieceAndBecomesTheGalleryBackground() throws Exception {
        server = ResourceServer.start(ResourceServer.DEFAULT_DATA, 0);
        System.setProperty("resource.base.url", server.getBaseUrl());
        CollageActivity activity = open(false);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(BaseCollageActivity.getRequiredPermissions());

        // Piece 1 is selected first, so that REPLACE applies to it.
        tapPiece(activity, 1);
        pieceTool(activity, ToolAction.REPLACE);
        pick(activity, Color.YELLOW);
        // Replace must change only the tapped piece: piece 1 turns yellow while piece 2 keeps its
        // blue.
        assertEquals(Color.YELLOW, pixelOf(activity, activity.collageView.createBitmap(), 1));
        assertEquals(Color.BLUE, pixelOf(activity, activity.collageView.createBitmap(), 2));

        tool(activity, ToolAction.BACKGROUND);
        await(() -> activity.backgroundList.getAdapter() != null);
        clickItem(activity.backgroundList, 2, R.id.rfItem); // gallery
        // A gallery pick becomes the background, so the corner pixel now reads cyan.
        pick(activity, Color.CYAN);
        assertEquals(Color.CYAN, activity.collageView.createBitmap().getPixel(1, 1));
    }

    @Test
    public void saveWritesTheCollageWithItsStickerAndOpensThePreview() throws Exception {
        // MediaFilesProvider is registered under the MediaStore authority before the screen opens,
        // so media-store calls made while saving reach it.
        Robolectric.setupContentProvider(MediaFilesProvider.class, MediaStore.AUTHORITY);
        CollageActivity activity = open(false);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(BaseCollageActivity.getRequiredPermissions());
        Bitmap yellow = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.YELLOW);
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(activity.getResources(), yellow));
        activity.stickerView.addSticker(sticker);
        RectF area = activity.collageView.areaRect;
        // Translating the sticker to the area's top-left puts its 40x40 square at bitmap pixels 0
        // to 39, so pixel (20, 20) of the saved file must be yellow.
        sticker.matrix.setTranslate(area.left, area.top);
        // The expected image is rendered before the click, and sameAs then requires the saved file
        // to match it pixel for pixel.
        Bitmap expected = activity.createCollageBitmap();

        activity.findViewById(R.id.text_view_save_collage).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewAndShareActivity.class.getName(), preview.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(preview.getStringExtra("uri_main"));
        assertEquals(expected.getWidth(), saved.getWidth());
        assertEquals(expected.getHeight(), saved.getHeight());
        assertTrue(saved.sameAs(expected));
        assertEquals(Color.YELLOW, saved.getPixel(20, 20));
        for (int i = 0; i < COLORS.length; i++) {
            assertEquals(COLORS[i], pixelOf(activity, saved, i));
        }
        // After saving, the screen finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteLaysTheOtherPhotosOutForTheirCountUntilOneIsLeft() throws Exception {
        CollageActivity activity = open(false);

        tapPiece(activity, 1);
        pieceTool(activity, ToolAction.DELETE);
        // Deleting piece 1 (green) leaves red and blue as pieces 0 and 1, and switches the options
        // to the layouts for two photos, styleDrawables[1].
        assertEquals(2, activity.collageView.getPieces().length);
        assertEquals(Color.RED, pixelOf(activity, activity.collageView.createBitmap(), 0));
        assertEquals(Color.BLUE, pixelOf(activity, activity.collageView.createBitmap(), 1));
        assertEquals(CollageLayout2.styleDrawables[1].length, activity.optionsView.getAdapter().getItemCount());

        // Two more deletes of piece 0: the first removes red and leaves blue. The second is
        // refused, since one piece must remain, and the strCanNotDel toast shows instead.
        tapPiece(activity, 0);
        pieceTool(activity, ToolAction.DELETE);
        tapPiece(activity, 0);
        pieceTool(activity, ToolAction.DELETE);
        assertEquals(1, activity.collageView.getPieces().length);
        assertEquals(Color.BLUE, pixelOf(activity, activity.collageView.createBitmap(), 0));
        assertEquals(activity.getString(R.string.strCanNotDel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theToolBarsFilterIsAppliedToTheSelectedPiece() throws Exception {
        server = ResourceServer.start(ResourceServer.DEFAULT_DATA, 0);
        System.setProperty("resource.base.url", server.getBaseUrl());
        CollageActivity activity = open(false);
        declareGles(activity);
        // Keeps the current bitmap of piece 2, so the test can tell later that it was replaced by
        // a new object.
        Bitmap before = activity.collageView.getPieces()[2].bitmap;

        tapPiece(activity, 2);
        tool(activity, ToolAction.FILTER);
        // Waits for the FilterFragment until its folder adapter exists, then selects row 3 and
        // waits for the selection to register before applying.
        FilterFragment f = awaitFragment(activity, FilterFragment.class, d -> d.folderAdapter != null);
        clickRow(f.folderRecycler, 3);
        await(() -> f.folderAdapter.selectedPosition == 3);
        activity.lastClickTime = 0; // apply goes through the screen's click guard
        save(f, R.id.imageViewSaveWings, () -> !f.isAdded());

        Bitmap filtered = activity.collageView.getPieces()[2].bitmap;
        // The filtered bitmap must be a new object and the same object stored in photoBitmaps; the
        // piece's centre still reads blue.
        assertTrue(filtered != before);
        assertTrue(activity.collageView.photoBitmaps[2] == filtered);
        assertEquals(Color.BLUE, pixelOf(activity, activity.collageView.createBitmap(), 2));
    }

    @Test
    public void magicPutsThePieceOfAPersonIntoAServedFrame() throws Exception {
        server = ResourceServer.start(ResourceServer.DEFAULT_DATA, 0);
        System.setProperty("resource.base.url", server.getBaseUrl());
        // The first photo is built by personOnBlue; the other two are plain green and blue.
        CollageActivity activity = open(false, photo(personOnBlue(400, 300, 150, 100, 250, 200)),
                photo(Color.GREEN), photo(Color.BLUE));

        tapPiece(activity, 0);
        pieceTool(activity, ToolAction.MAGIC);
        // Waits until the styles, the frame image and the frame's stickers have all loaded before
        // applying.
        MagicFragment f = awaitFragment(activity, MagicFragment.class, m -> m.styleAdapter != null
                && m.frameView.frameImage != null && !m.frameView.stickers.isEmpty());
        activity.lastClickTime = 0; // apply goes through the screen's click guard
        save(f, R.id.imageViewSaveWings, () -> !f.isAdded());

        Bitmap framed = activity.collageView.getPieces()[0].bitmap;
        assertTrue(activity.collageView.photoBitmaps[0] == framed);
        // The applied bitmap is stored in photoBitmaps, and its corner pixel holds the asserted
        // colour rather than the photo's blue.
        assertEquals(Color.rgb(200, 40, 120), framed.getPixel(0, 0));
    }

    @Test
    public void aScrapbookOpensWithFreePieces() throws Exception {
        CollageActivity activity = open(true);

        // The scrapbook flag turns on useFrame and keeps all three photos as pieces.
        assertTrue(activity.collageView.useFrame);
        assertEquals(3, activity.collageView.getPieces().length);
    }
}
