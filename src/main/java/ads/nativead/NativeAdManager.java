/*
 * show() is the one path behind all public show and load variants. It records the container in a
 * SlotHolder, under its tag and under the current activity's class name. It then fills the
 * container with the loading layout and starts load() on the tier waterfall. load() passes the
 * same holder to each unit it tries, so the container it finally fills or hides is the one from
 * that request. Only the latest NativeAd is kept, and one loading flag covers all requests.
 * adsOff() is shared with the interstitial and app-open managers, so one premium or disable flag
 * stops all three.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.HashMap;
import java.util.List;

import ads.config.AdConfig;
import ads.consent.AdConfigLists;
import ads.consent.AdUnitConfig;
import dimens.DimensionUtils;

/**
 * Native and banner ads in the screens' ad containers. A container first shows its loading layout;
 * the ad units are then asked in tier order, and when none fills, the container is hidden. While
 * premium or with ads off, the container is hidden at once.
 */
public final class NativeAdManager {
    public static final String TAG_FUNCTION_ADS = "TAG_FUNCTION_ADS";

    public enum AdSize { BANNER, LARGE, SMALL }

    /** A banner asked for before its container could show it (MagicFragment). */
    public static final class AdRequest {
        public final int kind;
        public ViewGroup container;
        public Integer loadingLayout;
        public Integer adLayout;
        public AdSize adSize;
        public String tag;

        public AdRequest(final int kind) {
            this.kind = kind;
        }
    }

    /** One ad container on screen. */
    public static final class SlotHolder {
        public View container;
    }

    /** The current activity (GlobalApplication keeps it). */
    public static Activity activity;
    /** True while the current activity is paused: no preload starts then. */
    public static boolean loadDisabled;
    /** The slot each activity shows, by its localClassName. */
    public static HashMap<String, SlotHolder> adSlots = new HashMap<>();
    /** The slot each tagged banner shows; a dialog's banner is dropped when it closes. */
    public static final HashMap<String, SlotHolder> adTags = new HashMap<>();
    /**
     * Pending banners are keyed by tag, and AdViewDispatchTask removes the TAG_FUNCTION_ADS entry
     * when it serves it.
     */
    public static final HashMap<String, AdRequest> pendingAds = new HashMap<>();
    public static Drawable buttonBackground;
    public static NativeAd nativeAd;
    public static AdConfig timerObserver;
    private static boolean loading;

    private NativeAdManager() {
    }

    /**
     * Each variant with this signature ends in show() with no tag.
     */
    public static void showNativeAd(ViewGroup container, AdSize adSize, Integer loadingLayout, Integer adLayout) {
        show(container, loadingLayout, adLayout, null);
    }

    public static void loadNativeAd(ViewGroup container, AdSize adSize, Integer loadingLayout, Integer adLayout) {
        show(container, loadingLayout, adLayout, null);
    }

    public static void showNative(ViewGroup container, AdSize adSize, Integer loadingLayout, Integer adLayout) {
        show(container, loadingLayout, adLayout, null);
    }

    public static void showAdBanner(ViewGroup container, AdSize adSize, Integer loadingLayout, Integer adLayout) {
        show(container, loadingLayout, adLayout, null);
    }

    public static void loadAd(ViewGroup container, AdSize adSize, Integer loadingLayout, Integer adLayout) {
        show(container, loadingLayout, adLayout, null);
    }

    /** The banner of an editor tool dialog. */
    public static void showFunctionBanner(ViewGroup container, Integer loadingLayout, Integer adLayout) {
        // The tag also stores the slot in adTags, so it can be found by TAG_FUNCTION_ADS.
        show(container, loadingLayout, adLayout, TAG_FUNCTION_ADS);
    }

    public static void initAdsBanner(ViewGroup container, Integer loadingLayout, Integer adLayout) {
        show(container, loadingLayout, adLayout, TAG_FUNCTION_ADS);
    }

    /** Preloads a native ad once the ad SDK has started. */
    public static void tryLoadAd() {
        final Activity current = activity;
        // Skipped while paused, while a load runs, or while an ad is held, so at most one
        // background preload runs and a stored ad isn't replaced.
        if (adsOff() || loadDisabled || loading || nativeAd != null || current == null) return;
        // With a null holder and layout, a fill only sets nativeAd, and a failure hides nothing.
        load(current.getApplicationContext(), AdConfigLists.waterfall(), 0, null, null);
    }

    static boolean adsOff() {
        // Any one of the three flags turns all ads off.
        return DimensionUtils.isPremium || DimensionUtils.isPro || DimensionUtils.adsDisabled;
    }

    private static void show(final ViewGroup container, final Integer loadingLayout, final Integer adLayout,
                             final String tag) {
        if (container == null) return;
        // With ads off the container is hidden, not left showing old content.
        if (adsOff()) {
            container.setVisibility(View.GONE);
            return;
        }
        final SlotHolder holder = new SlotHolder();
        holder.container = container;
        // A later request with the same tag replaces this entry, so adTags keeps only the newest
        // slot per tag.
        if (tag != null) adTags.put(tag, holder);
        final Activity current = activity;
        // The key is the activity's class name, so a second container on the same activity
        // replaces the first in adSlots.
        if (current != null) adSlots.put(current.getLocalClassName(), holder);

        // Removes any earlier ad or loading view before the loading layout goes in.
        container.removeAllViews();
        if (loadingLayout != null) {
            LayoutInflater.from(container.getContext()).inflate(loadingLayout, container, true);
        }
        container.setVisibility(View.VISIBLE);
        load(container.getContext().getApplicationContext(), AdConfigLists.waterfall(), 0, holder, adLayout);
    }

    /** Asks unit i, then the next one on failure; a slot whose units all fail is hidden. */
    private static void load(final Context context, final List<AdUnitConfig> units, final int i,
                             final SlotHolder holder, final Integer adLayout) {
        // Example: with three units that all fail, i goes 0, 1, 2, 3, and at 3 the flag is cleared
        // and the container hidden.
        if (i >= units.size()) {
            loading = false;
            if (holder != null && holder.container != null) holder.container.setVisibility(View.GONE);
            return;
        }
        // Set on every unit attempt and cleared only on a fill or when the units run out.
        loading = true;
        new AdLoader.Builder(context, units.get(i).unitId)
                .forNativeAd(ad -> {
                    loading = false;
                    // Every fill replaces the held ad, fills for a visible slot included, so
                    // nativeAd is always the latest one.
                    nativeAd = ad;
                    // instanceof also rejects a null container, and the inflated adLayout replaces
                    // the loading layout.
                    if (holder != null && holder.container instanceof ViewGroup && adLayout != null) {
                        final ViewGroup container = (ViewGroup) holder.container;
                        container.removeAllViews();
                        LayoutInflater.from(container.getContext()).inflate(adLayout, container, true);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The same holder and layout go to the next unit, so the final fill or
                        // hide lands on this request's container.
                        load(context, units, i + 1, holder, adLayout);
                    }
                })
                .build()
                .loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
}
