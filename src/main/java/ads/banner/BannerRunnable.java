/*
 * When run, asks NativeAdManager to fill the given view as a banner, using the banner loading
 * layout and the native banner layout.
 */
package ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelbevex.photo.collage.R;

import ads.nativead.NativeAdManager;

/**
 * Posted to the home screen's banner container once it is laid out: asks for the banner there.
 */
public final class BannerRunnable implements Runnable {
    public final Activity activity;
    public final int kind;
    public final View view;

    public BannerRunnable(final Activity activity, final int kind, final View view) {
        this.activity = activity;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        // A finishing screen is skipped, and so is a view that can't hold children, because the ad
        // manager inflates layouts into it.
        if (activity.isFinishing() || !(view instanceof ViewGroup)) return;
        NativeAdManager.showAdBanner((ViewGroup) view, NativeAdManager.AdSize.BANNER,
                R.layout.loading_ads_banner, R.layout.native_admob_banner);
    }
}
