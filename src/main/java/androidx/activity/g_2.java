/*
 * Runs one deferred set-up step for an editor fragment, chosen by an integer code and applied to
 * an owner passed in untyped. Most steps read the sizes of laid-out views, which are zero until
 * the first layout pass has finished. Each case casts owner to the fragment class its code belongs
 * to, so pairing a code with a different owner throws ClassCastException. Codes 2 to 6 each do
 * work, and any other code does nothing.
 */
package androidx.activity;

import app.collage.editor.BlurEffectFragment;
import app.collage.editor.SplashEffectFragment;
import android.view.View;
import android.view.ViewGroup;
import app.collage.editor.BackgroundEditorFragment;
import android.widget.RelativeLayout;

import app.collage.editor.BlurEffectFragment;
import app.collage.editor.FrameFragment;
import app.collage.editor.MirrorFragment;
import app.collage.editor.SplashEffectFragment;
import app.collage.mirror.MirrorView;

/**
 * The app's own merged runnable filed under this package: posted by an editor dialog once its
 * views are laid out; type picks the dialog's set-up step.
 */
public final class g_2 implements Runnable {
    /**
     * Fragment the step acts on; its class must match the case that type selects.
     */
    public final Object owner;
    /**
     * Selects the case in run; any value without a case makes run do nothing.
     */
    public final int type;

    public g_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 2: {
                // Change background: once measured, the photo is shown and its person cut out
                // to become a sticker.
                BackgroundEditorFragment fragment = (BackgroundEditorFragment) owner;
                fragment.photoEditorView.setVisibility(View.VISIBLE);
                // Segmentation is handed originalBitmap only after the view has been made visible.
                fragment.segmentSubject(fragment.originalBitmap);
                return;
            }
            case 3:
                // brush blur: eraser selected, picture fitted to the laid-out view
                BlurEffectFragment.applyBlurEffect((BlurEffectFragment) owner);
                return;
            case 4: {
                // Frame: the layers take the photo's proportions inside the space given, the
                // photo goes on the back layer and the frame layer lies over it.
                FrameFragment fragment = (FrameFragment) owner;
                ViewGroup parent = (ViewGroup) fragment.backgroundLayout.getParent();
                // The smaller of the two ratios is used so the whole photo fits the parent without
                // distortion. For a 1000x800 parent and a 2000x1000 photo, the scale is min(0.5,
                // 0.8) = 0.5, which gives a 1000x500 layer.
                float scale = Math.min((float) parent.getWidth() / fragment.photoBitmap.getWidth(),
                        (float) parent.getHeight() / fragment.photoBitmap.getHeight());
                ViewGroup.LayoutParams params = fragment.backgroundLayout.getLayoutParams();
                params.width = Math.round(fragment.photoBitmap.getWidth() * scale);
                params.height = Math.round(fragment.photoBitmap.getHeight() * scale);
                // Setting the params back is what asks for a new layout at the fitted size; only
                // changing the returned object's fields would not.
                fragment.backgroundLayout.setLayoutParams(params);
                fragment.backDripView.setImageBitmap(fragment.photoBitmap);
                return;
            }
            case 5: {
                // Mirror: the mirror view fills the laid-out frame, starting in the first mode.
                MirrorFragment fragment = (MirrorFragment) owner;
                // The frame's measured size is stored on the fragment and handed to MirrorView, so
                // the mirror is built for the exact area it then fills.
                fragment.viewWidth = fragment.frameLayout.getWidth();
                fragment.viewHeight = fragment.frameLayout.getHeight();
                fragment.mirrorView = new MirrorView(fragment.listener, fragment.sourceBitmap, fragment.viewWidth, fragment.viewHeight);
                fragment.frameLayout.addView(fragment.mirrorView, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                return;
            }
            case 6:
                // colour splash: colour mode, picture fitted to the laid-out view
                ((SplashEffectFragment) owner).selectColorMode();
                return;
            default:
                return;
        }
    }
}
