/*
 * A Robolectric test that walks the editor's Edit > Overlay tool on a small red-on-blue photo,
 * with its overlays served by the Server rule. It picks an overlay row and checks which GPUImage
 * blend filter is installed by reading the private filter field through ReflectionHelpers. It then
 * sets the opacity, switches the blend mode and hands off to applyAndSaveThePersonOnBlue for the
 * apply-and-save checks.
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
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendPickTest {
    /**
     * As a JUnit rule, server is set up and torn down around each test method.
     */
    @Rule
    public final Server server = new Server();

    /** Edit > Overlay, a served overlay, its opacity, a blend-mode tap, apply, then the editor's Save writes it for the preview. */
    @Test
    public void aServedOverlayWithOpacityAndBlendModeIsAppliedAndSaved() throws Exception {
        PhotoEditorActivityApp activity = openEditor(personOnBlue(60, 40, 20, 10, 40, 30), 14);
        declareGles(activity);
        activity.findViewById(R.id.editor_menu_edit).performClick();
        tapTool(activity, activity.editRecycler, 16);
        OverlayEditFragment f = awaitFragment(activity, OverlayEditFragment.class,
                o -> o.editorDataAdapter != null && o.canvasWidth > 0);

        // the second "Dust" overlay is served with mode OVERLAY: its filter and blend row are picked
        clickRow(f.effectList, 3);
        // The test polls for the selection so filterType and the filter are read only after the
        // row click has taken effect.
        await(() -> f.editorDataAdapter.selectedPosition == 3);
        assertEquals(5, f.filterType);
        assertTrue(ReflectionHelpers.getField(f.gpuImage, "filter") instanceof GPUImageOverlayBlendFilter);
        assertEquals(4, f.titleAdapter.selectedPosition);
        f.seekbarAdjust.setProgress(60);
        // Progress 60 must become alpha 153, that is 60 × 255 / 100.
        assertEquals(153, f.filterPhotoView.filterAlpha);
        clickRow(f.titleRecycler, 1);
        // Tapping blend row 1 must switch filterType to 2 and install the multiply blend filter.
        assertEquals(2, f.filterType);
        assertTrue(ReflectionHelpers.getField(f.gpuImage, "filter") instanceof GPUImageMultiplyBlendFilter);

        applyAndSaveThePersonOnBlue(activity, f);
    }
}
