/*
 * Sticker-view listener for PhotoEditorActivityApp: it keeps the opacity slider in step with the
 * touched sticker and hides the slider when a sticker is deleted.
 */
package com.pelbevex.photo.collage.activities;

import android.view.View;

import app.collage.sticker.Sticker;
import sticker.StickerView;

/** The editor's sticker events: a touched sticker shows its opacity on the slider; deleting hides it. */
public final class StickerLocker implements StickerView.OperationListener {
    public final PhotoEditorActivityApp activity;

    public StickerLocker(PhotoEditorActivityApp activity) {
        this.activity = activity;
    }

    @Override
    public void onEdit(StickerView stickerView) {
        Sticker sticker = stickerView.getCurrentSticker();
        // With no current sticker, the slider is left as it was.
        if (sticker != null) {
            activity.stickerAlphaSeekBar.setVisibility(View.VISIBLE);
            activity.stickerAlphaSeekBar.setProgress(sticker.getOpacity());
        }
    }

    @Override
    public void onDelete() {
        // INVISIBLE keeps the slider's space in the layout, unlike GONE.
        activity.stickerAlphaSeekBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTop(StickerView stickerView) {
    }
}
