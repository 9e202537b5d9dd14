/*
 * Carries a container and its two layouts so the banner request can run later on the UI thread.
 */
package ads.nativead;

import android.view.ViewGroup;

/**
 * Shows the editor dialog banner that MagicFragment registered, on the UI thread.
 */
public final class AdViewDispatchTask implements Runnable {
    public final ViewGroup container;
    public final Integer loadingLayout;
    public final Integer adLayout;

    public AdViewDispatchTask(final ViewGroup container, final Integer loadingLayout, final Integer adLayout) {
        this.container = container;
        this.loadingLayout = loadingLayout;
        this.adLayout = adLayout;
    }

    @Override
    public void run() {
        // The pending entry is cleared before the banner is shown, so pendingAds no longer holds a
        // request that is already being served.
        NativeAdManager.pendingAds.remove(NativeAdManager.TAG_FUNCTION_ADS);
        NativeAdManager.showFunctionBanner(container, loadingLayout, adLayout);
    }
}
