/*
 * Holds two ad unit id strings as compile-time constants; AppConfig takes AD_BANNER from here.
 */
package config;

/**
 * The ad unit ids of the legacy screens (GalleryActivity, AppDataApplication); placeholders, as in
 * AdsInitializer.
 */
public final class AdConfig {
    public static final String APP_OPEN_AD_ID = "ca-app-pub-0000000000000000/4444444444";
    public static final String AD_BANNER = "ca-app-pub-0000000000000000/5555555555";

    private AdConfig() {
    }
}
