/*
 * Holds fixed values the app reads: an output folder under the shared Pictures directory, a size
 * limit and a default size, string keys, and the package names of other apps that can be share
 * targets.
 */
package app.collage;

import android.os.Environment;

public final class AppConstants {
    /**
     * All fields are assigned in the static block rather than at declaration, so they are not
     * compile-time constants; any read goes through class initialization.
     */
    public static final int maxHeight;
    public static final int maxWidth;
    public static final int defaultSize;
    public static final String outputDirectory;
    public static final String uriMainKey;
    public static final String checkUpdateSecondTimeKey;
    public static final String notifyCationKey;
    public static final String isMyCreationKey;
    public static final String instagramPackage;
    public static final String facebookMessengerPackage;
    public static final String twitterPackage;
    public static final String whatsappPackage;
    public static final String facebookPackage;

    static {
        // A relative path, "FrameArtCollage" placed under the Pictures directory name.
        outputDirectory = Environment.DIRECTORY_PICTURES +
                "/FrameArtCollage";
        // Portrait limit: 1920 tall by 1080 wide.
        maxHeight = 1920;
        maxWidth = 1080;
        defaultSize = 1080;
        // Keys are plain strings, so each one must stay unique wherever they are used together.
        uriMainKey = "uri_main";
        checkUpdateSecondTimeKey = "check_update_second_time";
        notifyCationKey = "notify_cation";
        isMyCreationKey = "is_my_creation";
        // Package names suitable for the packageAppShare argument of ShareUtils.shareImage.
        instagramPackage = "com.instagram.android";
        facebookMessengerPackage = "com.facebook.orca";
        twitterPackage = "com.twitter.android";
        whatsappPackage = "com.whatsapp";
        facebookPackage = "com.facebook.katana";
    }
}
