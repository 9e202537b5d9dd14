/*
 * Runs one of four deferred actions, chosen by type, on target and passes along the enabled flag.
 * Types 0 and 1 toggle the loading view of a FilterFragment or a HairFragment and block or restore
 * touch input on the host activity's window, but only while that fragment still has a dialog. Type
 * 2 and every other value hand target and the flag to a static method of the class target is cast
 * to. The caller must pair each type with a target of the matching class, or the cast throws
 * ClassCastException.
 */
package app.collage.editor;

import android.view.View;

public final class VisibilityRunnable2 implements Runnable {
    public VisibilityRunnable2(int type, Object target, boolean enabled) {
        this.type = type;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                FilterFragment fragment = (FilterFragment) target;
                if (fragment.getDialog() != null) {
                    // Block touches on the window while the loading view is shown.
                    if (enabled) {
                        // 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE; passing it as the
                        // mask limits the change to that one flag.
                        fragment.listener.getWindow().setFlags(16, 16);
                        fragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.listener.getWindow().clearFlags(16);
                        fragment.loadingView.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 1: {
                HairFragment fragment = (HairFragment) target;
                if (fragment.getDialog() != null) {
                    if (enabled) {
                        fragment.listener.getWindow().setFlags(16, 16);
                        fragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.listener.getWindow().clearFlags(16);
                        fragment.loadingView.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 2:
                com.applovin.exoplayer2.b.g_2.a_2.c((com.applovin.exoplayer2.b.g_2.a_2) target, enabled);
                return;
            default:
                com.applovin.impl.sdk.a.h_2.p((com.applovin.impl.sdk.a.h_2) target, enabled);
                return;
        }
    }

    public final int type;
    public final Object target;
    public final boolean enabled;
}
