package app.collage.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.callbacks.BaseCollageActivity;
import app.resource.PrefsStore;
import resourceserver.ResourceServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterListTest {

    @Test
    public void filterDialogListsTheServedFiltersAndCachesThem() throws Exception {
        ResourceServer server = ResourceServer.start(ResourceServer.DEFAULT_DATA, 0);
        System.setProperty("resource.base.url", server.getBaseUrl());
        try {
            BaseCollageActivity host = AdjustSeekTest.hostWithGles();
            FilterFragment.show(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), host, null);
            shadowOf(Looper.getMainLooper()).idle();
            FilterFragment dialog = (FilterFragment) host.getSupportFragmentManager()
                    .findFragmentByTag(FilterFragment.class.getName());
            for (int i = 0; i < 500 && dialog.folderAdapter == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Two served folders of two files each; tabs by folder, links built from the response.
            assertEquals(4, dialog.folderAdapter.items.size());
            assertEquals(2, dialog.folderTabs.getTabCount());
            assertEquals("Cool", dialog.folderTabs.getTabAt(1).getText());
            assertEquals(server.getBaseUrl() + "filter/cool/thumb/2.png", dialog.folderItems.get(3).effect.thumbUrl);
            assertEquals(server.getBaseUrl() + "filter/cool/2.png", dialog.folderItems.get(3).effect.imageUrl);
            assertEquals(true, new PrefsStore(host).get("key_Filter").contains("cool"));
        } finally {
            server.stop();
            System.clearProperty("resource.base.url");
        }
    }
}
