/*
 * Keeps the editor view and bitmap until the GL surface reports it exists, then sets that bitmap
 * on the view's glSurfaceView; each surfaceCreated call sets it again.
 */
package callback;

import android.graphics.Bitmap;

import com.cameditor.gpuimage.view.ImageGLSurfaceView;
import com.pelbevex.photo.collage.module.editor.PhotoEditorView;

/** Gives the editor's GL view its bitmap once the surface exists. */
public final class SegmentationSuccessListener implements ImageGLSurfaceView.OnSurfaceCreatedCallback {
    public final PhotoEditorView editorView;
    public final Bitmap bitmap;

    public SegmentationSuccessListener(PhotoEditorView editorView, Bitmap bitmap) {
        this.editorView = editorView;
        this.bitmap = bitmap;
    }

    @Override
    public void surfaceCreated() {
        editorView.glSurfaceView.setImageBitmap(bitmap);
    }
}
