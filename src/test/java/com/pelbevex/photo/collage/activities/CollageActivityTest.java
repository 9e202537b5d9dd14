package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.callbacks.BaseCollageActivity;
import app.collage.view.CollagePiece;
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
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private ResourceServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
            System.clearProperty("resource.base.url");
        }
    }

    private static String photo(int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), png.toByteArray());
        return file.getPath();
    }

    // the picker's intent for three photos, as PhotoResultCallback builds it
    private static CollageActivity open(boolean scrapBook) throws Exception {
        List<PhotoItem> photos = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            photos.add(new PhotoItem(i, photo(COLORS[i])));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class);
        intent.putExtra("is_scrap_book", scrapBook);
        intent.putExtra("KEY_DATA_RESULT", new GsonParser().toJson(photos,
                TypeToken.getParameterized(List.class, PhotoItem.class).getType()));
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    // viewId 0 clicks the row itself
    private static void clickItem(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the centre of a piece in the collage's bitmap
    private static int pixelOf(CollageActivity activity, Bitmap collage, int index) {
        CollagePiece piece = activity.collageView.getPieces()[index];
        float[] middle = {piece.bounds.centerX(), piece.bounds.centerY()};
        activity.collageView.layoutMatrix.mapPoints(middle);
        RectF area = activity.collageView.areaRect;
        return collage.getPixel((int) (middle[0] - area.left), (int) (middle[1] - area.top));
    }

    private static void tapPiece(CollageActivity activity, int index) {
        CollagePiece piece = activity.collageView.getPieces()[index];
        float[] p = {piece.bounds.centerX(), piece.bounds.centerY()};
        activity.collageView.layoutMatrix.mapPoints(p);
        long now = SystemClock.uptimeMillis();
        activity.collageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        activity.collageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p[0], p[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the picker the screen started, with one photo of the colour in the media store: a tap on it
    // finishes the picker, and its result goes back to the screen
    private static void pick(CollageActivity activity, int color) throws Exception {
        Robolectric.setupContentProvider(PhotoPickerAppActivityTest.MediaProvider.class, MediaStore.AUTHORITY);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, photo(color));
        values.put(MediaStore.Images.Media.BUCKET_ID, 1);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        PhotoPickerAppActivity picker = Robolectric.buildActivity(PhotoPickerAppActivity.class, started).setup().get();
        await(() -> !picker.folders.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.photoRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void threePhotosOpenInALayoutForThreeAndTheListChangesIt() throws Exception {
        CollageActivity activity = open(false);

        assertNotNull(activity.collageView);
        assertEquals(3, activity.collageView.getPieces().length);
        assertEquals(CollageLayout2.styleDrawables[2].length, activity.optionsView.getAdapter().getItemCount());
        assertEquals(0, activity.collageView.currentGroupIndex);

        clickItem(activity.optionsView, 2, R.id.rfItem);
        assertEquals(2, activity.collageView.currentGroupIndex);
    }

    @Test
    public void aPatternFromTheServerPaintsTheBackground() throws Exception {
        server = ResourceServer.start(ResourceServer.DEFAULT_DATA, 0);
        System.setProperty("resource.base.url", server.getBaseUrl());
        CollageActivity activity = open(false);

        activity.findViewById(R.id.tool_background_collage).performClick();
        await(() -> activity.backgroundList.getAdapter() != null);
        assertNotNull(activity.cache.get("key_Patterns"));
        // option 4 is the first pattern group ("dots", whose first pattern is magenta)
        clickItem(activity.backgroundList, 4, R.id.rfItem);
        await(() -> {
            clickItem(activity.patternList, 0, R.id.rfItem);
            return activity.collageView.patternPaint.getShader() != null;
        });

        assertEquals(Color.MAGENTA, activity.collageView.createBitmap().getPixel(1, 1));
    }

    @Test
    public void aPickedPhotoReplacesThePieceAndBecomesTheGalleryBackground() throws Exception {
        server = ResourceServer.start(ResourceServer.DEFAULT_DATA, 0);
        System.setProperty("resource.base.url", server.getBaseUrl());
        CollageActivity activity = open(false);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(BaseCollageActivity.getRequiredPermissions());

        tapPiece(activity, 1);
        clickItem(activity.optionsView, 0, 0); // Change
        pick(activity, Color.YELLOW);
        assertEquals(Color.YELLOW, pixelOf(activity, activity.collageView.createBitmap(), 1));
        assertEquals(Color.BLUE, pixelOf(activity, activity.collageView.createBitmap(), 2));

        activity.findViewById(R.id.tool_background_collage).performClick();
        await(() -> activity.backgroundList.getAdapter() != null);
        clickItem(activity.backgroundList, 2, R.id.rfItem); // gallery
        pick(activity, Color.CYAN);
        assertEquals(Color.CYAN, activity.collageView.createBitmap().getPixel(1, 1));
    }

    @Test
    public void saveWritesTheCollageWithItsStickerAndOpensThePreview() throws Exception {
        Robolectric.setupContentProvider(MediaFilesProvider.class, MediaStore.AUTHORITY);
        CollageActivity activity = open(false);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(BaseCollageActivity.getRequiredPermissions());
        Bitmap yellow = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.YELLOW);
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(activity.getResources(), yellow));
        activity.stickerView.addSticker(sticker);
        RectF area = activity.collageView.areaRect;
        sticker.matrix.setTranslate(area.left, area.top);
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
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScrapbookOpensWithFreePieces() throws Exception {
        CollageActivity activity = open(true);

        assertTrue(activity.collageView.useFrame);
        assertEquals(3, activity.collageView.getPieces().length);
    }
}
