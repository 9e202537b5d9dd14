/*
 * Drives PreviewAndShareActivity with a small PNG written to app storage and checks both of its
 * exits. Saving copies the picture into the collage directory as a new file with identical pixels.
 * Sharing launches a chooser around an ACTION_SEND intent that carries a content URI. Both tests
 * build the screen through open, which seeds the frame-art cache and passes the file path under
 * AppConstants.uriMainKey. Native graphics mode is needed so that PNG encoding and decoding
 * produce real pixels that sameAs can compare.
 */
package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.pelbevex.photo.collage.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.collage.AppConstants;
import app.collage.ImageFiles;
import app.resource.PrefsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewAndShareActivityTest {

    /**
     * The picture is 8 x 6 red with one blue pixel at (2, 3), so a copy that lost or moved pixels
     * would fail sameAs. PNG at quality 100 is lossless, and the share test relies on the
     * MyCreative/made.png path suffix.
     */
    private static File writePicture(Context context) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        bitmap.setPixel(2, 3, Color.BLUE);
        File file = new File(context.getFilesDir(), "MyCreative/made.png");
        // The MyCreative folder does not exist in a fresh sandbox, and FileOutputStream throws if
        // the parent directory is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static PreviewAndShareActivity open(File picture) {
        // A cached empty frame-art list: the screen asks no server for it.
        new PrefsStore(RuntimeEnvironment.getApplication()).put("key_Frame_Art", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewAndShareActivity.class)
                .putExtra(AppConstants.uriMainKey, picture.getAbsolutePath());
        PreviewAndShareActivity activity = Robolectric.buildActivity(PreviewAndShareActivity.class, intent).setup().get();
        // Zeroing lastClickTime makes the next click be measured against time zero rather than
        // against the moment the screen opened.
        activity.lastClickTime = 0;
        return activity;
    }

    @Test
    public void saveCopiesThePictureToANewGalleryFileWithTheSamePixels() throws Exception {
        File picture = writePicture(RuntimeEnvironment.getApplication());
        PreviewAndShareActivity activity = open(picture);

        activity.findViewById(R.id.btn_save_to_photo).performClick();
        // Saving completes asynchronously. The loop polls up to 500 times, 10 ms apart (about 5
        // s), idling the main looper each round so posted completion work runs, and it stops as
        // soon as saved turns true.
        for (int i = 0; i < 500 && !activity.saved; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.saved);
        assertEquals(View.GONE, activity.saveButton.getVisibility());
        assertEquals(ImageFiles.getCollageDirectory(), activity.savedFile.getParent());
        // File equality compares paths, so this shows the save wrote a new file rather than
        // reporting the source.
        assertNotEquals(picture, activity.savedFile);
        assertTrue(BitmapFactory.decodeFile(picture.getPath()).sameAs(BitmapFactory.decodeFile(activity.savedFile.getPath())));
    }

    @Test
    public void shareSendsTheFileContentUriToTheChosenApp() throws Exception {
        File picture = writePicture(RuntimeEnvironment.getApplication());
        PreviewAndShareActivity activity = open(picture);

        activity.findViewById(R.id.linear_layout_whatsapp).performClick();

        // The click starts a chooser, and the real send intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppConstants.whatsappPackage, send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI from the app's file provider, and the path ending ties
        // it to the picture handed in.
        assertEquals("content", uri.getScheme());
        assertEquals("com.pelbevex.photo.collage.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("MyCreative/made.png"));
    }
}
