package app.applying;

import android.graphics.Bitmap;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.callbacks.EditorLoadCallback;
import app.collage.editor.BlurEffectFragment;

/**
 * Start route of the editor (EditorLoadCallback): selects tab 1 and opens the neon (brush effect) tool on the
 * loaded bitmap. Its result comes back through detectFailureListener.
 */
public final class BitmapApplyRunnable implements Runnable {
    public final EditorLoadCallback loadCallback;
    public final int type;
    public final Bitmap bitmap;

    public BitmapApplyRunnable(EditorLoadCallback loadCallback, int type, Bitmap bitmap) {
        this.loadCallback = loadCallback;
        this.type = type;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PhotoEditorActivityApp activity = loadCallback.app;
        activity.tabBar.setSelected(1);
        BlurEffectFragment fragment = new BlurEffectFragment();
        fragment.sourceBitmap = bitmap;
        fragment.dialogHelper = activity.detectFailureListener;
        fragment.showSafely(activity.getSupportFragmentManager(), BlurEffectFragment.class.getName());
    }
}
