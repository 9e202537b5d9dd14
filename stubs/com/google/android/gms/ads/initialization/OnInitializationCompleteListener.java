// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves:
// told when the ad SDK has started.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
