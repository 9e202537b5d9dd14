/*
 * Finishes a sticker load in the photo editor. A loaded bitmap becomes a DrawableSticker on the
 * editor's sticker view, and the sticker list panel slides down on both success and failure.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import callbacks.BitmapLoadCallback;
import sticker.DrawableSticker;

public final class EditorBitmapCallback2 implements BitmapLoadCallback {

    public final PhotoEditorActivityApp app;

    public EditorBitmapCallback2(PhotoEditorActivityApp app) {
        this.app = app;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        PhotoEditorActivityApp app = this.app;
        // The BitmapDrawable is built with the app's resources, so its density matches the
        // display.
        app.photoEditorView.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(app.getResources(), bitmap)));
        app.slideDown(app.stickerListWrapper);
    }

    @Override
    public void onLoadFailed() {
        PhotoEditorActivityApp app = this.app;
        app.slideDown(app.stickerListWrapper);
    }
}
