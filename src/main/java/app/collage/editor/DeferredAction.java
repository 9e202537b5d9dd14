/*
 * Runs one of several deferred calls chosen by an integer kind, using a target and an argument
 * fixed at construction. Each branch casts both objects to the types its kind expects, so a
 * mismatched pair fails with ClassCastException only when run, not when built. Kind 0 selects a
 * style tab, kinds 1 to 6 forward the pair to a static method, and every other kind hands the
 * argument to the target at most once.
 */
package app.collage.editor;

import com.pelbevex.libs.resource.api.models.spiral.ListFolderSpiral;
import com.applovin.impl.sdk.ae_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class DeferredAction implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                WingsFragment fragment = (WingsFragment) this.target;
                ArrayList folders = (ArrayList) this.argument;
                String selectedName = fragment.title;
                // Falls back to the first tab when no folder name matches; title must
                // not be null.
                int index = 0;
                for (int i = 0; i < folders.size(); i++) {
                    // The comparison is exact and case-sensitive, and the loop stops at the first
                    // match, so duplicate names resolve to the earliest index; for folders named
                    // A, B, C and a title of B, index becomes 1.
                    if (selectedName.equals(((ListFolderSpiral) folders.get(i)).getNameEn())) {
                        index = i;
                        break;
                    }
                }
                // getTabAt returns null when the index is outside the tab range, for example when
                // styleTabs holds fewer tabs than the list has folders, so the null check avoids a
                // crash.
                TabLayout.Tab tab = fragment.styleTabs.getTabAt(index);
                if (tab != null) {
                    tab.select();
                }
                return;
            }
            case 1:
                // Kinds 1 to 6 only cast target and argument and pass them unchanged to a static
                // method.
                com.applovin.exoplayer2.b.g_2.a_2.a((com.applovin.exoplayer2.b.g_2.a_2) this.target, (Exception) this.argument);
                return;
            case 2:
                com.applovin.impl.adview.activity.b.a_2.k((com.applovin.impl.adview.p) this.target, (Runnable) this.argument);
                return;
            case 3:
                com.applovin.impl.adview.b_2.n((com.applovin.impl.adview.b_2) this.target, (AppLovinAd) this.argument);
                return;
            case 4:
                ae_2.b((ae_2) this.target, (String) this.argument);
                return;
            case 5:
                com.applovin.impl.sdk.nativeAd.e_2.c((com.applovin.impl.sdk.nativeAd.e_2) this.target, (AppLovinNativeAdImpl) this.argument);
                return;
            case 6:
                com.applovin.impl.sdk.utils.l_2.T((AppLovinAdClickListener) this.target, (AppLovinAd) this.argument);
                return;
            default:
                jb.u_2 provider = (jb.u_2) this.target;
                gc.b_2 delegate = (gc.b_2) this.argument;
                // Proceeds only while field b still holds the static value d; once a delegate has
                // been stored there, any later run takes the throw below.
                if (provider.b == jb.u_2.d) {
                    gc.a_2.a_3 handler;
                    // Under the provider's lock, a is read and cleared and b is set together; the
                    // handler is then called after the lock is released.
                    synchronized (provider) {
                        handler = provider.a;
                        provider.a = null;
                        provider.b = delegate;
                    }
                    handler.e(delegate);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
        }
    }
}
