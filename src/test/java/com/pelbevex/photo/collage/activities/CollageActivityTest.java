package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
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

    // the picker's intent for three photos, as PhotoResultCallback builds it
    private static CollageActivity open(boolean scrapBook) throws Exception {
        List<PhotoItem> photos = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(COLORS[i]);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, png);
            File file = File.createTempFile("photo", ".png");
            Files.write(file.toPath(), png.toByteArray());
            photos.add(new PhotoItem(i, file.getPath()));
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

    private static void clickItem(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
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
            CollagePiece piece = activity.collageView.getPieces()[i];
            float[] middle = {piece.bounds.centerX(), piece.bounds.centerY()};
            activity.collageView.layoutMatrix.mapPoints(middle);
            assertEquals(COLORS[i], saved.getPixel((int) (middle[0] - area.left), (int) (middle[1] - area.top)));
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
