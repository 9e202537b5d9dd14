package dimens;

import android.content.Context;

/**
 * Pixel sizes, and the app-wide ad and premium flags.
 */
public final class DimensionUtils {
    /** The stored premium purchase (GlobalApplication reads it at start). */
    public static boolean isPremium;
    /** Premium as the billing client last reported it (MainActivity.setProVersion). */
    public static boolean isPro;
    public static boolean adsDisabled;
    /** Suppresses the app-open ad when the app comes back to the foreground. */
    public static boolean skipAppOpenAd;
    /** Set when the ad SDK has started and its first loads were asked for. */
    public static boolean ready;
    public static boolean adjustBanner;

    private DimensionUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
