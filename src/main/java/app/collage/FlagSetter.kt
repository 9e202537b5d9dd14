/*
 * Acts as a no-argument callback that starts ad loading, then stores useExternal in
 * DimensionUtils.ready.
 */
package app.collage

import ads.nativead.InterstitialAdManager
import ads.nativead.NativeAdManager
import dimens.DimensionUtils

class FlagSetter(
    val useExternal: Boolean
) : Function0<Unit> {

    override fun invoke() {
        NativeAdManager.tryLoadAd()
        InterstitialAdManager.preloadAdIfNeeded()
        DimensionUtils.ready = useExternal
    }
}
