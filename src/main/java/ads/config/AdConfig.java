/*
 * The constructor is private and dispose() is empty, so disposing a held handle has no effect.
 */
package ads.config;

/**
 * The handle of a loaded native ad's refresh, held in NativeAdManager.timerObserver. No native ad
 * loads without an ad service, so none is ever made.
 */
public final class AdConfig {
    private AdConfig() {
    }

    public void dispose() {
    }
}
