/*
 * Constant names for the collage screen's output folder, file prefix, sticker asset folder and
 * intent extra key, plus ad ids. BANNER_AD_ID reuses AdConfig.AD_BANNER, so both classes give the
 * same banner id.
 */
package config;

/** Names the legacy collage screen uses for its output, assets and ads. */
public final class AppConfig {
    /**
     * Starts with a slash, so joining it onto a base directory path needs no separator.
     */
    public static final String FOLDER_NAME = "/Collage";
    public static final String FILE_PREFIX = "collage_";
    public static final String STICKER_ASSET_PATH = "emoticon/";
    /** The key the preview screen reads the saved image's path from. */
    public static final String EXTRA_IMAGE_PATH = "uri_main";
    public static final String BANNER_AD_ID = AdConfig.AD_BANNER;
    public static final String INTERSTITIAL_AD_ID = "ca-app-pub-0000000000000000/6666666666";

    private AppConfig() {
    }
}
