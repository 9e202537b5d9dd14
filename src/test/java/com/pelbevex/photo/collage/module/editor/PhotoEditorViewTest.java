/*
 * Checks PhotoEditorView's edit history when a new edit follows an undo. After two edits and an
 * undo back to the original, the new edit must drop the redo step and leave the history as
 * original then the new bitmap. It must also point historyIndex at the new bitmap and report undo
 * on and redo off through the listener.
 */
package com.pelbevex.photo.collage.module.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoEditorViewTest {

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void anEditAfterUndoDropsTheRedoStepsAndSetsTheButtons() {
        PhotoEditorView view = new PhotoEditorView(RuntimeEnvironment.getApplication(), null);
        // state[0] holds the last undo-enabled value and state[1] the last redo-enabled value; an
        // array lets the anonymous listener write to them.
        final boolean[] state = new boolean[2];
        view.setUnDoReDoListener(new PhotoEditorView.UndoRedoListener() {
            @Override
            public void setRedoEnabled(boolean enable) {
                state[1] = enable;
            }

            @Override
            public void setUndoEnabled(boolean enable) {
                state[0] = enable;
            }
        });
        Bitmap original = bitmap();
        Bitmap first = bitmap();
        Bitmap second = bitmap();
        view.setImageSource(original);
        view.setImageSource(first);
        // the editor's undo steps back to the original
        view.historyIndex = 0;
        view.setImageSourceUndoRedo(original);

        view.setImageSource(second);

        // History is [original, first] at index 1, and undo sets the index to 0. The new edit
        // drops everything after index 0 and appends second, which gives [original, second] at
        // index 1.
        assertEquals(2, view.getSavedArticles().size());
        assertSame(original, view.getSavedArticles().get(0).snapshot);
        assertSame(second, view.getSavedArticles().get(1).snapshot);
        assertEquals(1, view.historyIndex);
        assertSame(second, view.getCurrentBitmap());
        assertTrue(state[0]);
        assertFalse(state[1]);
    }
}
