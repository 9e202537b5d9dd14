// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves:
// a native ad. None is ever made, since no ad ever loads.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
