/*
 * Receives the result of an editor image operation. A produced bitmap replaces the editor's image,
 * and the editor is then refreshed. A failure shows a "no human detected" toast and closes the
 * loading dialog, leaving the current image untouched.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.collage.listener.BitmapCallback;

public final class EditorBitmapCallback implements BitmapCallback, com.huawei.hmf.tasks.OnFailureListener {
    public final PhotoEditorActivityApp editor;

    public EditorBitmapCallback(PhotoEditorActivityApp editor) {
        this.editor = editor;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        editor.photoEditorView.setImageSource(bitmap);
        editor.invalidateEditor();
    }

    @Override
    public final void onFailure(Exception e) {
        int defaultMode = PhotoEditorActivityApp.defaultMode;

        Toast.makeText(editor, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        editor.dismissLoadingDialog();
    }
}
