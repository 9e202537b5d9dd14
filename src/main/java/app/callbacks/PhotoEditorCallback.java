/*
 * Handles sticker events from the collage editor fragment for the photo editor activity. It adds a
 * text sticker built from a font style, or leaves the editor when no stickers remain.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.module.editor.PhotoEditorView;

import app.collage.editor.CollageEditorFragment;
import app.collage.model.FontStyles;
import text.TextSticker;

public final class PhotoEditorCallback implements CollageEditorFragment.StickerListener {

    public final PhotoEditorActivityApp activity;

    public PhotoEditorCallback(PhotoEditorActivityApp activity) {
        this.activity = activity;
    }

    @Override
    public void onEmptyStickers() {
        PhotoEditorActivityApp act = activity;
        // Back navigation happens only when the sticker list is empty; if any sticker is present
        // the call returns with no effect.
        if(!act.photoEditorView.getStickers().isEmpty()) {
            return;
        }
        act.onBackPressed();
    }

    @Override
    public void addSticker(FontStyles fontStyle) {
        PhotoEditorActivityApp act = activity;
        PhotoEditorView editorView = act.photoEditorView;
        // The sticker is built with the application context rather than the activity.
        TextSticker sticker = new TextSticker(act.getApplicationContext(), fontStyle);
        editorView.stickerView.addSticker(sticker);
    }

}
