/*
 * Calling onComplete() ends in onAdClosed(), whose default is empty, so an implementer that
 * overrides neither gets a callback that does nothing.
 */
package adcallback;

/**
 * Run when the app-open ad flow is over: the ad was dismissed, failed, or none was ready.
 * Implementers override the one name their package used; AppOpenAdManager calls onComplete(), and
 * the chain reaches whichever was overridden.
 */
public interface AppOpenAdCallback {
    default void onComplete() {
        onAdClosed();
    }

    default void onAdClosed() {
    }
}
