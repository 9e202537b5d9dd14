// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.impl.sdk.utils;

public final class ImageViewUtils {
    private ImageViewUtils() {
    }

    public static void b(android.net.Uri arg0, android.widget.ImageView arg1) {
    }

    public static void h(android.net.Uri arg0, android.widget.ImageView arg1) {
    }
}
