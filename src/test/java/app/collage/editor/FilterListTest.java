/*
 * Runs one Robolectric test of the filter tool against the stub server. It opens the editor on a
 * small person-on-blue photo, opens the Edit menu and taps tool 11. It checks the folders, tabs
 * and URLs built from the server's response, then picks a filter, sets its strength, and applies
 * and saves it through the shared helper.
 */
package app.collage.editor;

import static app.collage.editor.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.resource.PrefsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterListTest {
    @Rule
    public final Server server = new Server();

    /** Edit > Filter lists the served filters; one at 70% intensity is applied and the editor's Save writes it for the preview. */
    @Test
    public void aServedFilterAtAnIntensityIsAppliedAndSaved() throws Exception {
        // A 60x40 photo with red over columns 20-39 and rows 10-29, so the centre (30, 20) is red
        // and (1, 1) is blue, as applyAndSaveThePersonOnBlue expects.
        PhotoEditorActivityApp activity = openEditor(personOnBlue(60, 40, 20, 10, 40, 30), 14);
        declareGles(activity);
        activity.findViewById(R.id.editor_menu_edit).performClick();
        tapTool(activity, activity.editRecycler, 11);
        FilterFragment f = awaitFragment(activity, FilterFragment.class, d -> d.folderAdapter != null);
        // Two served folders of two files each; tabs by folder, links built from the response.
        assertEquals(4, f.folderAdapter.items.size());
        assertEquals(2, f.folderTabs.getTabCount());
        assertEquals("Cool", f.folderTabs.getTabAt(1).getText());
        // Links are the server's base URL plus paths from the response; item 3 is the second file
        // of the second folder.
        assertEquals(server.getBaseUrl() + "filter/cool/thumb/2.png", f.folderItems.get(3).effect.thumbUrl);
        assertEquals(server.getBaseUrl() + "filter/cool/2.png", f.folderItems.get(3).effect.imageUrl);
        // The fetched list is kept in preferences under key_Filter.
        assertTrue(new PrefsStore(activity).get("key_Filter").contains("cool"));

        clickRow(f.folderRecycler, 3);
        await(() -> f.folderAdapter.selectedPosition == 3);
        // Choosing a filter must give the preview a filtered bitmap separate from the source.
        assertTrue(f.previewView.filterBitmap != f.sourceBitmap);
        f.opacitySeekBar.setProgress(70);
        // 70% of 255 is 178.5, and the view holds 178.
        assertEquals(178, f.previewView.filterAlpha);
        applyAndSaveThePersonOnBlue(activity, f);
    }
}
