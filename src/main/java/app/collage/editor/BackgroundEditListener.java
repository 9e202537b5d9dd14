/*
 * Handles sticker events from a StickerView for a BackgroundEditorFragment. An erase click hands
 * the fragment's original bitmap to EraseActivity through static fields and starts it for a
 * result. Adding or selecting a sticker can open the fragment's adjust panel, and every other
 * event is ignored.
 */
package app.collage.editor;

import android.content.Intent;
import android.graphics.Bitmap;

import com.pelbevex.photo.collage.activities.EraseActivity;

import app.collage.sticker.Sticker;
import sticker.StickerView;

public final class BackgroundEditListener implements StickerView.StickerListener {
    public final BackgroundEditorFragment owner;


    public BackgroundEditListener(BackgroundEditorFragment ownerRef) {
        this.owner = ownerRef;
    }

    @Override
    public final void onTouchDown() {

    }

    @Override
    public final void onTouchUp() {

    }

    @Override
    public final void onEraseClicked() {
        Bitmap bitmap = owner.originalBitmap;
        // Only a null original bitmap stops the launch, because the size checks accept any width
        // or height of zero or more.
        if (bitmap != null && bitmap.getWidth() >= 0 && owner.originalBitmap.getHeight() >= 0) {
            // The bitmap travels through EraseActivity's static fields, not the intent, so both
            // assignments must come before startActivityForResult; segmentation is switched off
            // for this entry.
            EraseActivity.sourceBitmap = owner.originalBitmap;
            EraseActivity.useMlSegmentation = false;
            Intent intent = new Intent(owner.listener, EraseActivity.class);
            intent.putExtra("openFrom","openFromBG");
            // The result comes back to the fragment under request code 1024, and the "openFromBG"
            // extra marks where the erase screen was opened from.
            owner.startActivityForResult(intent, 1024);
        }
    }

    @Override
    public final void onEditClicked() {

    }

    @Override
    public final void onStickerAdded(Sticker sticker) {
        // Adding a sticker opens the panel as soon as one sticker exists.
        if (owner.photoEditorView.getStickerCount() > 0) {
            BackgroundEditorFragment.showAdjustPanel(owner);
        }
    }

    @Override
    public final void onFlipClicked() {

    }

    @Override
    public final void onStickerSelected(Sticker sticker) {
        BackgroundEditorFragment frag = owner;
        // Selecting needs more than one sticker, so selecting the only sticker leaves the panel
        // closed, unlike onStickerAdded.
        if (frag.photoEditorView.getStickerCount() > 1) {
            BackgroundEditorFragment.showAdjustPanel(frag);
        }
    }

    @Override
    public final void onZoomFinished() {

    }

    @Override
    public final void onDragFinished() {

    }

    @Override
    public final void onDoubleTapped() {

    }

    @Override
    public final void onLongPressed() {

    }

    @Override
    public final void onStickerDeleted(Sticker sticker) {

    }

    @Override
    public final void onSelectionCleared() {

    }
}
