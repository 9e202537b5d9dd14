package androidx.activity;

import app.collage.editor.BlurEffectFragment;
import app.collage.editor.SplashEffectFragment;

/**
 * The app's own runnable, filed under this package name by the shrinker: what an editor dialog
 * does once its drawing view is laid out. kind picks the dialog.
 */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                // brush blur: eraser selected, picture fitted to the laid-out view
                BlurEffectFragment.applyBlurEffect((BlurEffectFragment) target);
                break;
            case 6:
                // colour splash: colour mode, picture fitted to the laid-out view
                ((SplashEffectFragment) target).selectColorMode();
                break;
            default:
                break;
        }
    }
}
