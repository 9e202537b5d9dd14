/*
 * Runs the app's start the way a device would, headless under Robolectric on a 360x640dp xhdpi
 * screen. The test starts the stub resource server, and launch() resolves and builds the launcher
 * activity after the startup provider. runFor() then lets delayed and background work finish, and
 * the decor view is drawn to a PNG while collectTexts() gathers its visible texts. The server is
 * stopped in a finally block, so a failing launch still releases it. Native graphics mode makes
 * drawing produce real pixels in the bitmap.
 */
package com.pelbevex.photo.collage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.collage.editor.EditorTestSupport;
import resourceserver.ResourceServer;

/**
 * The start command (README "Start"): starts the stub resource server and the manifest's startup
 * provider, launches the activity the manifest names for the launcher intent, lets the splash run
 * out, and writes what the window shows to target/start-screen.png and its visible texts to
 * target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    /** The manifest's launcher activity, started the way the home screen of a device starts it. */
    static Activity launch() throws Exception {
        // The package restriction limits the query to this app's own manifest; setClassName below
        // then turns the implicit intent into an explicit one for the match.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        // If the manifest declares no launcher activity the list is empty and get(0) throws; if it
        // declares several, only the first is used.
        String name = found.get(0).activityInfo.name;
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        // the host's part: a device starts the manifest's startup provider before the first screen
        Robolectric.setupContentProvider(InitializationProvider.class, "com.pelbevex.photo.collage.androidx-startup");
        // setup() takes the activity through create, start, resume and a first layout, so the
        // window already has a size when it is drawn later.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper for the given time, letting background replies (HTTP, images) land. */
    static void runFor(Duration time) throws InterruptedException {
        // idleFor advances the looper clock by the given time at once, firing delayed posts such
        // as the splash timeout. The loop then spends about two real seconds idling every 50 ms,
        // so replies that arrive in wall-clock time from other threads are handled too. These two
        // seconds are fixed, whatever time is.
        long end = System.currentTimeMillis() + 2000;
        shadowOf(Looper.getMainLooper()).idleFor(time);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first walk in child order that appends each shown TextView's non-empty text; a group
     * that is not shown returns early, so none of its children are visited.
     */
    static void collectTexts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        ResourceServer server = EditorTestSupport.startServer();
        try {
            Activity activity = launch();
            runFor(Duration.ofSeconds(11));
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; the configured screen of 360x640dp
            // at xhdpi is 720x1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target");
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, "start-screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            // The activity's class name is inserted as the first line after the walk, so the text
            // file records which screen remained once the splash ran out.
            texts.add(0, "screen: " + activity.getClass().getName());
            Files.write(new File(dir, "start-screen.txt").toPath(), texts, StandardCharsets.UTF_8);
        } finally {
            EditorTestSupport.stopServer(server);
        }
    }
}
