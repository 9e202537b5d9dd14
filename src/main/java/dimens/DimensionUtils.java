/*
 * Static state shared across the app plus one conversion helper; the flags are plain static
 * fields, read and written with no locking.
 */
package dimens;

import android.content.Context;

/**
 * dp conversion and the process-wide ad/premium flags read across the app.
 */
public final class DimensionUtils {
    /** The stored premium purchase flag, copied here at start. */
    public static boolean isPremium;
    /** The live subscription state from the billing query. */
    public static boolean isPro;
    public static boolean adsDisabled;
    /** While true, coming back to the foreground shows no app-open ad. */
    public static boolean skipAppOpenAd;
    /** Set once the ad SDK start-up has finished, so the splash may end early. */
    public static boolean ready;
    public static boolean adjustBanner;
    public static boolean flag;

    public static int dpToPx(Context context, int dp) {
        // Rounds dp times density to the nearest pixel: 10 dp at density 2.75 gives 27.5, which
        // rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
