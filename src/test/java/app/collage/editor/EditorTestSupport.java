/*
 * Shared set-up for the editor's Robolectric tests. A test typically starts the server rule and
 * writes a synthetic photo to a file. It then starts PhotoEditorActivityApp on that photo with a
 * route number and waits with await or awaitFragment for tools to appear. Tools and save buttons
 * are tapped after their click-guard timestamps are zeroed, and the saved picture is read from the
 * preview intent. Every wait pumps Robolectric's paused main looper and also sleeps briefly in
 * real time, so work on other threads can post its results back.
 */
package app.collage.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MediaFilesProvider;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.ads.EnumHelper;
import app.callbacks.BaseCollageActivity;
import app.collage.ui.EditingToolAdapter;
import resourceserver.ResourceServer;

/** Set-up the Robolectric tests share: the editor opened on a photo, waits, tool taps, saves, the stub resource server. */
public final class EditorTestSupport {
    private EditorTestSupport() {
    }

    /** Runs the main looper 100 ms at a time (50 s at most), letting background work land, until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        awaitEvery(Duration.ofMillis(100), done);
    }

    /** As await, but the clock stands: only what is due now runs, once more after done. */
    public static void awaitNow(BooleanSupplier done) throws InterruptedException {
        // With a zero step, delayed messages stay queued for the whole wait; only work already due
        // runs.
        awaitEvery(Duration.ZERO, done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitEvery(Duration step, BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each step, so one already true costs no looper time.
        // After 500 failed steps the loop returns silently, leaving the caller's next assertion to
        // fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            // The 10 ms real sleep gives background threads time to finish and post to the looper
            // between steps.
            Thread.sleep(10);
        }
    }

    /** Starts the stub resource server and points the app at it. */
    public static ResourceServer startServer() throws Exception {
        ResourceServer server = ResourceServer.start(ResourceServer.DEFAULT_DATA, 0);
        // The server's base URL is published through the resource.base.url system property, which
        // stopServer clears again.
        System.setProperty("resource.base.url", server.getBaseUrl());
        return server;
    }

    public static void stopServer(ResourceServer server) {
        server.stop();
        // Clearing the property stops a later test from being pointed at this stopped server.
        System.clearProperty("resource.base.url");
    }

    /** A JUnit rule: the stub resource server, started and pointed at before each test, stopped after it. */
    public static final class Server extends ExternalResource {
        private ResourceServer server;

        @Override
        protected void before() throws Exception {
            server = startServer();
        }

        @Override
        protected void after() {
            stopServer(server);
        }

        public String getBaseUrl() {
            return server.getBaseUrl();
        }

        /**
         * Only stops the server: the property stays set, and after() still runs stopServer at the
         * end of the test.
         */
        public void stop() {
            server.stop();
        }
    }

    /** A blue w x h photo with a red "person" over columns left..right-1, rows top..bottom-1. */
    public static Bitmap personOnBlue(int w, int h, int left, int top, int right, int bottom) {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The whole bitmap is filled blue first, then the half-open rectangle is painted red, so
        // the person has (right - left) * (bottom - top) pixels; for example, 100 * 120 = 12000.
        photo.eraseColor(Color.BLUE);
        for (int y = top; y < bottom; y++) for (int x = left; x < right; x++) photo.setPixel(x, y, Color.RED);
        return photo;
    }

    /** Starts the editor on photo by start route (14, GO_EDIT, as the picker does), with the media store and permissions a device has. */
    public static PhotoEditorActivityApp startEditor(Bitmap photo, int route) throws Exception {
        return startEditor(photo, route, new Intent());
    }

    /** As startEditor, with the extras of extras added (a start route's own data). */
    public static PhotoEditorActivityApp startEditor(Bitmap photo, int route, Intent extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaFilesProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(BaseCollageActivity.getRequiredPermissions());
        File file = new File(app.getFilesDir(), "picked.png");
        // PNG at quality 100 is lossless, so the exact colours reach the editor and tests can
        // compare pixels with equality and sameAs.
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The route number becomes its name through EnumHelper.actionToDoName. extras are added
        // last, so a route's own data can override these keys.
        Intent intent = new Intent(app, PhotoEditorActivityApp.class)
                .putExtra("SELECTED_PHOTOS", file.getAbsolutePath())
                .putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(route))
                .putExtras(extras);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(PhotoEditorActivityApp.class, intent).setup().get();
    }

    /** As startEditor, then waits until the editor shows the photo. */
    public static PhotoEditorActivityApp openEditor(Bitmap photo, int route) throws Exception {
        PhotoEditorActivityApp activity = startEditor(photo, route);
        await(() -> activity.photoEditorView.getCurrentBitmap() != null);
        return activity;
    }

    /** Waits until the fragment tagged with type's name is shown and ready; returns the last one found. */
    public static <T extends Fragment> T awaitFragment(FragmentActivity activity, Class<T> type, Predicate<T> ready)
            throws InterruptedException {
        Object[] found = new Object[1];
        // found[0] holds the last fragment seen by the condition. If the wait runs out, the result
        // may be null or a fragment that is not ready, and callers assert on it.
        await(() -> (found[0] = activity.getSupportFragmentManager().findFragmentByTag(type.getName())) != null
                && ready.test(type.cast(found[0])));
        return type.cast(found[0]);
    }

    /** Taps tool toolId in one of the editor's tool lists, past the activity's 400 ms click guard. */
    public static void tapTool(PhotoEditorActivityApp activity, RecyclerView row, int toolId) {
        EditingToolAdapter adapter = (EditingToolAdapter) row.getAdapter();
        int position = 0;
        while (((EditingToolAdapter.ToolItem) adapter.items.get(position)).toolId != toolId) position++;
        activity.lastClickTime = 0;
        clickRow(row, position);
    }

    /** Declares OpenGL ES 2.0 as a phone does: GPUImage refuses a device without it, and Robolectric reports none unless told. */
    public static void declareGles(Context context) {
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
    }

    /** Scrolls list to position (laid out by hand at 1080 x 200 where the screen has not laid it out); returns that row. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Scrolling and idling lets a list the screen has laid out bind the row. Only when no
        // holder appears is the list measured and laid out by hand.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 200);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    public static void clickRow(RecyclerView list, int position) {
        row(list, position).itemView.performClick();
    }

    /** Clicks tool f's save button past its 400 ms click guard, then waits for done. */
    public static void save(BaseDialogFragment f, int buttonId, BooleanSupplier done) throws InterruptedException {
        // Zeroing the fragment's timestamp lets this tap through even when an earlier tap or the
        // looper clock is within 400 ms.
        f.lastClickTime = 0;
        f.getView().findViewById(buttonId).performClick();
        await(done);
    }

    /**
     * Applies tool f with its tick, then the editor's Save: the editor's photo changes and is the
     * saved picture. The stand-in renderer hands the photo back, so personOnBlue's red person on
     * blue comes through.
     */
    public static void applyAndSaveThePersonOnBlue(PhotoEditorActivityApp activity, BaseDialogFragment f)
            throws InterruptedException {
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        activity.lastClickTime = 0; // apply goes through the editor's click guard too
        save(f, R.id.imageViewSaveWings, () -> !f.isAdded());
        // Reference comparison: applying the tool must leave a new bitmap object in the editor.
        assertTrue(activity.photoEditorView.getCurrentBitmap() != before);
        Bitmap saved = saveToPreview(activity);
        // sameAs compares size, config and every pixel, so the picture written for the preview
        // must equal the editor's bitmap exactly.
        assertTrue(saved.sameAs(activity.photoEditorView.getCurrentBitmap()));
        // A red centre and a blue corner show the person-on-blue layout survived both the tool and
        // the save.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(Color.BLUE, saved.getPixel(1, 1));
    }

    /** Taps the editor's Save, waits for the preview it opens; returns the picture saved for it. */
    public static Bitmap saveToPreview(PhotoEditorActivityApp activity) throws InterruptedException {
        activity.lastClickTime = 0;
        activity.findViewById(R.id.imageViewSaveFinal).performClick();
        // Saving finishes by starting the preview; peek leaves the intent in place so the next
        // line can take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewAndShareActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets a file path under uri_main, which is decoded back into a bitmap here.
        return BitmapFactory.decodeFile(preview.getStringExtra("uri_main"));
    }
}
