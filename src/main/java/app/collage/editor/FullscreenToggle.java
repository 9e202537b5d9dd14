/*
 * Shows or hides the loading state of one of two dialog fragments, chosen by kind: 0 casts the
 * host to ArtDialogFragment, and any other value casts it to SkinSmoothFragment. Both branches
 * behave alike: when visible is true the listener's window stops taking touches and the loading
 * view appears, and when it is false both changes are undone. Nothing happens while the fragment
 * has no dialog.
 */
package app.collage.editor;

import android.graphics.Bitmap;

public final class FullscreenToggle implements Runnable {
    public final int kind;
    public final BaseDialogFragment host;
    public final boolean visible;

    public FullscreenToggle(BaseDialogFragment baseDialogFragment, boolean visible, int kind) {
        this.kind = kind;
        this.host = baseDialogFragment;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        boolean visible = this.visible;
        BaseDialogFragment baseDialogFragment = this.host;
        switch (kind) {
            case 0: {
                ArtDialogFragment artFragment = (ArtDialogFragment) baseDialogFragment;
                Bitmap bitmap = ArtDialogFragment.artBitmap;
                // Does nothing while the fragment has no dialog.
                if (artFragment.getDialog() != null) {
                    // While loading, block touches on the window and show the progress view
                    if (visible) {
                        // Flag 16 is WindowManager FLAG_NOT_TOUCHABLE; visibility 0 is VISIBLE and
                        // 8 is GONE, so the hidden view takes no layout space.
                        artFragment.listener.getWindow().setFlags(16, 16);
                        artFragment.loadingView.setVisibility(0);
                    } else {
                        artFragment.listener.getWindow().clearFlags(16);
                        artFragment.loadingView.setVisibility(8);
                    }
                }
                return;
            }
            default: {
                // Every kind other than 0 lands here, so a host that is not a SkinSmoothFragment
                // fails this cast.
                SkinSmoothFragment smoothFragment = (SkinSmoothFragment) baseDialogFragment;
                int mode = SkinSmoothFragment.INITIAL_VALUE;
                if (smoothFragment.getDialog() != null) {
                    if (visible) {
                        smoothFragment.listener.getWindow().setFlags(16, 16);
                        smoothFragment.loadingView.setVisibility(0);
                    } else {
                        smoothFragment.listener.getWindow().clearFlags(16);
                        smoothFragment.loadingView.setVisibility(8);
                    }
                }
                return;
            }
        }
    }
}
