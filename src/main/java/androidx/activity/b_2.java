package androidx.activity;

import app.callbacks.EditorLoadCallback;
import app.collage.editor.FrameSizeListener;
import app.collage.editor.MagicFragment;

/**
 * The app's own merged runnable filed under this package: type picks the action for owner.
 */
public final class b_2 implements Runnable {
    public final Object owner;
    public final int type;

    public b_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 5:
                // Editor opened for retouching: the beauty menu (tab 0) is shown.
                ((EditorLoadCallback) owner).app.tabBar.setSelected(0);
                return;
            case 7:
                // The frame-art dialog's view is up: the frame's bounds are taken at the next
                // layout, and the person is cut out of the photo.
                MagicFragment magic = (MagicFragment) owner;
                magic.contentRootView.getViewTreeObserver().addOnGlobalLayoutListener(new FrameSizeListener(magic));
                magic.runSegmentation(magic.inputBitmap);
                return;
            default:
                return;
        }
    }
}
