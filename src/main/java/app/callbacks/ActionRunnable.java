/*
 * Runs one deferred action chosen by flag, with param1 as the receiver and param2 as the argument,
 * both cast at run time to the types that flag expects. Flag 0 switches the photo editor to
 * another tab and hands the bitmap to WingsFragment. Flags 1 to 5 and every other value pass the
 * pair on to library callbacks. A mismatched pair only shows up as a ClassCastException when run
 * is called, not when the object is built.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.sdk.ae_2;
import com.applovin.mediation.MaxAd;

import app.collage.editor.WingsFragment;

public final class ActionRunnable implements Runnable {
    public final int flag;
    public final Object param1;
    public final Object param2;

    public ActionRunnable(Object arg1, int flag, Object arg2) {

        this.flag = flag;
        this.param1 = arg1;
        this.param2 = arg2;
    }

    @Override
    public final void run() {

        // Any flag outside 0 to 5, negatives included, lands in default, which expects an Activity
        // in param2.
        switch (this.flag) {

            default:

                com.applovin.impl.sdk.m_2.b((com.applovin.impl.sdk.m_2) this.param1, (Activity) this.param2);
                return;

            case 0:
            {
                final var editorLoadCallback = (EditorLoadCallback) this.param1;
                final var bitmap = (Bitmap) this.param2;
                // param1 must be an EditorLoadCallback; its app field supplies both the tab bar
                // and the failure listener passed on to the fragment.
                final PhotoEditorActivityApp photoEditorActivityApp = editorLoadCallback.app;

                photoEditorActivityApp.tabBar.setSelected(1);

                Bitmap erasedBitmap = WingsFragment.erasedBitmap;
                WingsFragment.newInstance(photoEditorActivityApp, "Wings", bitmap, photoEditorActivityApp.detectFailureListener);
                return;
            }

            case 1:

                com.applovin.exoplayer2.b.g_2.a_2.d((com.applovin.exoplayer2.b.g_2.a_2) this.param1, (Exception) this.param2);
                return;

            case 2:

                com.applovin.exoplayer2.d.g_2.a_2.e((com.applovin.exoplayer2.d.g_2.a_2) this.param1,
                        (com.applovin.exoplayer2.d.g_2) this.param2);
                return;

            case 3:

                com.applovin.exoplayer2.m.n_2.a_2.c((com.applovin.exoplayer2.m.n_2.a_2) this.param1,
                        (com.applovin.exoplayer2.c.e_2) this.param2);
                return;

            case 4:

                MediationServiceImpl.a_2.a((MediationServiceImpl.a_2) this.param1, (MaxAd) this.param2);
                return;

            case 5:

                ae_2.a((ae_2) this.param1, (WebView) this.param2);
                return;
        }
    }
}
