/*
 * Wraps a SquareView and a set of frame bitmaps in a Runnable so the frame can be applied later,
 * for example when posted to a thread.
 */
package app.outline;

import com.pelbevex.photo.collage.views.SquareView;

import frame.FrameBitmaps;
import app.mask.MaskFrameBitmaps;

public final class SquareViewUpdater implements Runnable {
    public final FrameBitmaps request;
    public final int mode;
    public final SquareView view;

    public SquareViewUpdater(SquareView view, MaskFrameBitmaps bitmaps) {
        this.view = view;
        this.request = bitmaps;
        // The mode is fixed at 1 for every updater.
        this.mode = 1;
    }

    @Override
    public final void run() {
        this.view.applyFrame(this.request, this.mode);
    }
}
