/*
 * Runs one deferred UI step for a collage, editor, share, filter or erase screen, picked by an
 * integer code and applied to an untyped owner. Each case casts owner to the screen class its code
 * belongs to, so a mismatched pair throws ClassCastException. Codes other than 5 to 9 do nothing.
 * The steps are short hand-offs: they redraw, put panels away, start an animation, register a
 * layout listener or start segmentation, and leave the real work to the screen's own members.
 */
package androidx.appcompat.widget;

import com.pelbevex.photo.collage.activities.EraseActivity;
import app.collage.editor.FilterFragment;
import app.collage.editor.PreviewLayoutListener;

import android.view.View;

import com.pelbevex.photo.collage.activities.CollageActivity;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;

/**
 * The app's own merged runnable filed under this package: type picks the action for owner.
 */
public final class c2_2 implements Runnable {
    public final Object owner;
    public final int type;

    public c2_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 5: {
                // the collage's pieces were rebuilt: lay the canvas out again and redraw it
                CollageActivity activity = (CollageActivity) owner;
                // requestLayout re-measures the canvas for its new pieces, and invalidate makes
                // sure it is repainted even if the re-layout changes no size.
                activity.collageView.requestLayout();
                activity.collageView.invalidate();
                return;
            }
            case 7: {
                // Paint saved: the paint panel closes, the brush stops drawing and the photo
                // view with its strokes becomes the new image (SaveCanvasTask).
                PhotoEditorActivityApp activity = (PhotoEditorActivityApp) owner;
                activity.slideDown(activity.paintPanel);
                activity.eraserButton.setVisibility(View.GONE);
                // The brush view can be null, so drawing mode is switched off only when it exists.
                if (activity.paintController.brushView != null) {
                    activity.paintController.brushView.setBrushDrawingMode(false);
                }
                // The save task is started last, after the panel, the eraser button and brush mode
                // have been put away.
                activity.new SaveCanvasTask().execute(null);
                return;
            }
            case 8: {
                // Share screen: once laid out, the save button pulses to point at itself.
                PreviewAndShareActivity activity = (PreviewAndShareActivity) owner;
                activity.saveButton.startAnimation(activity.clickAnimation);
                return;
            }
            case 9: {
                // Filter editor, once its preview is posted: fit the preview to the content area
                // after the next layout pass.
                FilterFragment fragment = (FilterFragment) owner;
                // The preview is fitted by PreviewLayoutListener when the next global layout pass
                // completes, not here.
                fragment.contentRootView.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(fragment));
                return;
            }
            case 6: {
                // Erase screen, AI remove: the person is found in the photo (ActionHandler kind 1)
                EraseActivity activity = (EraseActivity) owner;
                // Segmentation reads the static EraseActivity.sourceBitmap, which all instances
                // share, rather than a field of this activity.
                activity.segmentBitmap(EraseActivity.sourceBitmap);
                return;
            }
            default:
                return;
        }
    }
}
