package app.callbacks;

import android.graphics.Bitmap;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.collage.listener.BitmapCallback;

/**
 * Same success path as EditorBitmapCallback: it shows the bitmap and refreshes the editor. A
 * cancelled segmentation only closes the loading dialog.
 */
public final class EditorBitmapCallbackAlt implements BitmapCallback, com.huawei.hmf.tasks.OnCanceledListener {
    public final PhotoEditorActivityApp editor;

    public EditorBitmapCallbackAlt(PhotoEditorActivityApp editor) {
        this.editor = editor;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        editor.photoEditorView.setImageSource(bitmap);
        editor.invalidateEditor();
    }

    @Override
    public final void onCanceled() {
        editor.dismissLoadingDialog();
    }
}
