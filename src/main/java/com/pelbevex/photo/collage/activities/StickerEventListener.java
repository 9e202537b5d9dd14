/*
 * Reacts to sticker-view events for the collage screen. After a touch move or a sticker release,
 * it refreshes the collage view. When a text sticker asks to be edited, it hides that sticker,
 * clears the handling sticker and opens CollageEditorFragment on the sticker's text layer. The
 * fragment's listener shows the sticker again on dismiss, and after an edit it swaps the last
 * handled sticker for a new TextSticker. The other events do nothing.
 */
package com.pelbevex.photo.collage.activities;

import collageview.BlurCollageView;
import app.collage.editor.CollageEditorFragment;
import app.collage.sticker.Sticker;
import sticker.StickerView;
import text.TextLayer;
import text.TextSticker;

public final class StickerEventListener implements StickerView.OnStickerListener {
    public final CollageActivity activity;

    public StickerEventListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouchDown() {

    }

    @Override
    public final void onTouchMove() {
        BlurCollageView blurImageView = activity.collageView;
        // collageView may still be null before the collage has been built, and the check skips the
        // refresh in that case.
        if (blurImageView != null) {
            blurImageView.refresh();
        }
    }

    @Override
    public final void onTouchCancel() {

    }

    @Override
    public final void onMultiTouchStart() {

    }

    @Override
    public final void onStickerRelease(Sticker sticker) {
        BlurCollageView blurImageView = activity.collageView;
        if (blurImageView != null) {
            blurImageView.refresh();
        }
    }

    @Override
    public final void onSelectionCleared() {

    }

    @Override
    public final void onStickerSelected(Sticker sticker) {

    }

    @Override
    public final void onStickerAdded() {

    }

    @Override
    public final void onStickerRemoved() {

    }

    @Override
    public final void onCanvasTap() {

    }

    @Override
    public final void onCanvasRelease() {

    }

    @Override
    public final void onStickerEdit(Sticker sticker) {
        // Only TextSticker instances can be edited here; for any other sticker this method does
        // nothing.
        var textSticker = sticker instanceof TextSticker ? (TextSticker) sticker : null;
        if (textSticker != null) {
            // Hiding the sticker and clearing the handling sticker keep the old text off the
            // canvas while the editor is open.
            sticker.visible = false;
            CollageActivity collageActivity = activity;
            collageActivity.stickerView.setHandlingSticker(null);
            CollageEditorFragment collageEditorFragment = CollageEditorFragment.show(collageActivity, textSticker.textLayer);
            collageActivity.textEditorFragment = collageEditorFragment;
            // On dismiss, the edited sticker is shown again if it is still hidden.
            collageEditorFragment.textEditListener = new CollageEditorFragment.TextEditListener() {
                @Override
                public final void onDismiss() {
                    StickerView collageView = activity.stickerView;
                    Sticker handlingSticker = sticker;
                    // The visibility check means a sticker already shown again is not set or
                    // redrawn a second time.
                    if (handlingSticker != null && !handlingSticker.visible) {
                        handlingSticker.visible = true;
                        collageView.invalidate();
                    }
                }

                @Override
                public final void onTextEdited(TextLayer layer) {
                    var view = activity.stickerView.getStickers();
                    // The view removes the sticker it reports as last handled and adds a fresh
                    // TextSticker built from the edited layer, so the edit appears as a new
                    // sticker in the list.
                    view.remove(activity.stickerView.getLastHandlingSticker());
                    activity.stickerView.addSticker(new TextSticker(activity, layer));
                }
            };
        }
    }

    @Override
    public final void onOverlayDismiss() {

    }
}
