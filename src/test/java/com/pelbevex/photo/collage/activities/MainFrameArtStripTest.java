/*
 * Checks the home screen's frame-art strip, built from a key_Frame_Art JSON string stored in
 * shared preferences before launch. A local HTTP server answers 404 to every path and counts the
 * hits. Its address goes into the resource.base.url system property before each test and is
 * cleared after. Both tests expect zero requests, so the strip has to come from the cache alone.
 * launchWithCache stores the JSON, starts MainActivity, and then gives background work both looper
 * time and real time to settle.
 */
package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.sun.net.httpserver.HttpServer;
import templates.MagicFrameItem;
import templates.ProfileFragment;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** the home screen's frame-art strip, from the cached key_Frame_Art entry. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameArtStripTest {
    private HttpServer server;
    /**
     * The handler runs on the server's threads, so the count is atomic.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void countingServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 means the 404 is sent with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("resource.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The property is cleared so later tests do not inherit the address of a stopped server.
        System.clearProperty("resource.base.url");
    }

    private static MainActivity launchWithCache(String json) throws Exception {
        // commit writes synchronously, so the value is stored before the activity reads it.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("my_resource_shared_prefernces", Context.MODE_PRIVATE)
                .edit().putString("key_Frame_Art", json).commit();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Finds the launcher activity declared for this package; get(0) throws if none is
        // declared.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0);
        intent.setClassName(RuntimeEnvironment.getApplication(), found.activityInfo.name);
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Advances 11 seconds of looper time, then idles every 50 ms for 2 real seconds so work on
        // other threads can post its results back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (MainActivity) activity;
    }

    @Test
    public void unparsableCacheShowsNothingAndFetchesNothing() throws Exception {
        // Unparsable JSON leaves the strip empty and starts no fetch to make up for it.
        MainActivity home = launchWithCache("{not json");
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.layoutMoreTemplate)).getChildCount());
        assertEquals(0, requests.get());
    }

    @Test
    public void moreThanSixFramesListsSixWithThumbUrls() throws Exception {
        StringBuilder list = new StringBuilder();
        // Builds nine entries, N1/F1 to N9/F9, each with total_image 2.
        for (int i = 1; i <= 9; i++) {
            if (i > 1) list.append(',');
            list.append("{\"name\":\"N").append(i).append("\",\"folder\":\"F").append(i)
                    .append("\",\"total_image\":2}");
        }
        MainActivity home = launchWithCache("{\"link_start\":\"L/\",\"root_folder\":\"R\","
                + "\"data_folder\":\"D\",\"thumb_folder\":\"T\",\"list_data\":[" + list + "]}");
        ViewGroup strip = home.findViewById(R.id.layoutMoreTemplate);
        // The strip holds a single row, and that row contains the recycler.
        assertEquals(1, strip.getChildCount());
        RecyclerView recycler = strip.getChildAt(0).findViewById(R.id.recycleViewTemplate);
        ProfileFragment adapter = (ProfileFragment) recycler.getAdapter();
        // Only six of the nine cached frames are listed.
        assertEquals(6, adapter.getItemCount());
        Set<String> folders = new HashSet<>();
        for (MagicFrameItem item : adapter.items) {
            // HashSet.add returns false on a repeat, so each folder appears once.
            assertTrue(folders.add(item.folder));
            // Thumbnail paths join link_start and root_folder, then the folder, thumb_folder and
            // Theme_n.jpg numbered from 1; for F3 the first is "L/R/F3/T/Theme_1.jpg".
            assertEquals("L/R/" + item.folder + "/T/Theme_1.jpg", item.frames.get(0).thumbnailPath);
            assertEquals("L/R/" + item.folder + "/T/Theme_2.jpg", item.frames.get(1).thumbnailPath);
        }
        assertEquals(0, requests.get());
    }
}
