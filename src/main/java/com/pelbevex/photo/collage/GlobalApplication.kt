/*
 * Keeps the foreground activity and the ad managers in step through activity lifecycle callbacks.
 * onCreate publishes the instance and context, registers for callbacks, and loads the premium flag
 * from shared preferences into DimensionUtils. When an activity is created, started or resumed, it
 * becomes the current activity of the native, interstitial and app-open ad managers, and native ad
 * loading is turned back on; pausing turns it off. A counter rises on create and falls on destroy;
 * at zero, outside a configuration change, all ad state is reset and the process exits.
 */
package com.pelbevex.photo.collage

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.billing.SubscriptionUtils
import app.collage.AppLifecycleObserver
import app.runnables.PostRunnable
import ads.nativead.AppOpenAdManager
import ads.nativead.InterstitialAdManager
import ads.nativead.NativeAdManager
import dimens.DimensionUtils
import com.google.firebase.FirebaseApp
import com.android.billingclient.api.ProductDetails
import kotlin.system.exitProcess

class GlobalApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {
    /**
     * Set from applicationContext in onCreate and returned by the companion getter.
     */
    @JvmField
    var appContext: Context? = null
    /**
     * Rises in onActivityCreated and falls in onActivityDestroyed, so it counts live activities,
     * not started ones.
     */
    @JvmField
    var startedActivityCount = 0
    /**
     * Read from the premiumPurchaseDone preference in onCreate, false when the key is absent.
     */
    @JvmField
    var isPremium = false
    @JvmField
    var currentActivity: Activity? = null
    /**
     * When true, each activity creation replaces the native ad slot map, dropping slots left by
     * earlier activities.
     */
    @JvmField
    var clearOnCreate = true
    @JvmField
    val lifecycleObserver = AppLifecycleObserver(this)

    companion object {
        // Volatile so other threads see the instance published in onCreate.
        @SuppressLint("StaticFieldLeak")
        @Volatile
        @JvmField
        var instance: GlobalApplication? = null
        @JvmField
        val lock = GlobalLock()
        @JvmStatic
        val appContext: Context?
            get() {
                if (instance == null) {
                    synchronized(lock) {
                        instance = GlobalApplication();
                    }
                }
                return instance!!.appContext
            }
    }

    class GlobalLock
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Counted on creation, not on start, to match the decrement in onActivityDestroyed.
        startedActivityCount++
        currentActivity = activity
        NativeAdManager.activity = currentActivity
        InterstitialAdManager.currentActivity = activity
        AppOpenAdManager.currentActivity = activity
        NativeAdManager.loadDisabled = false
        if (clearOnCreate) {
            NativeAdManager.adSlots = HashMap()
            NativeAdManager.adSlots.clear()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        NativeAdManager.activity = currentActivity
        InterstitialAdManager.currentActivity = activity
        AppOpenAdManager.currentActivity = activity
        NativeAdManager.loadDisabled = false
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        NativeAdManager.activity = currentActivity
        InterstitialAdManager.currentActivity = activity
        AppOpenAdManager.currentActivity = activity
        NativeAdManager.loadDisabled = false
        // The ?. call skips posting when NativeAdManager.activity is null.
        NativeAdManager.activity?.runOnUiThread(PostRunnable(false, 1))
    }

    override fun onActivityPaused(activity: Activity) {
        // The next create, start or resume callback clears this flag again.
        NativeAdManager.loadDisabled = true
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Captured before the counter check so the same observer is disposed in the branch below.
        val removeTimerObserver = NativeAdManager.timerObserver
        // Slots are keyed by localClassName, so there is at most one slot per activity class.
        val key = activity.localClassName
        if (NativeAdManager.adSlots.size > 0) {
            if (NativeAdManager.adSlots.containsKey(key)) {
                NativeAdManager.adSlots.remove(key)
            }
        }
        // The isChangingConfigurations check keeps a rotation from ending the process: the
        // activity is recreated, and onActivityCreated raises the count again.
        startedActivityCount--
        if (startedActivityCount <= 0 && !activity.isChangingConfigurations) {
            // Last activity is gone: release the ad state and end the process
            NativeAdManager.nativeAd?.destroy()
            NativeAdManager.nativeAd = null
            if (removeTimerObserver != null) {
                removeTimerObserver.dispose()
            }
            NativeAdManager.timerObserver = null
            InterstitialAdManager.isLoadingAd = false
            InterstitialAdManager.isShowingAd = false
            InterstitialAdManager.lastShowTime = 0
            InterstitialAdManager.interstitialAd = null
            AppOpenAdManager.isLoadingAd = false
            AppOpenAdManager.isShowingAd = false
            AppOpenAdManager.lastShowTime = 0
            AppOpenAdManager.timeoutMillis = 10000
            AppOpenAdManager.appOpenAd = null
            // exitProcess(0) stops the process, so the resets above only matter to code that runs
            // before it ends.
            exitProcess(0)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so the companion getter returns this instance's context.
        instance = this
        appContext = applicationContext
        // Allows file:// URIs to be shared without a FileUriExposedException
        try {
            val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
            m.invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only activities created after this call reach the counter and the ad managers.
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        val cachedProducts: List<ProductDetails>? = SubscriptionUtils.cachedProducts
        val prefs = getSharedPreferences("purchase_shared_prefernces_save", MODE_PRIVATE)
        prefs.edit()
        // Mirrored into DimensionUtils so code there reads the same premium state.
        isPremium = prefs.getBoolean("premiumPurchaseDone", false)
        DimensionUtils.isPremium = isPremium
        FirebaseApp.initializeApp(this)
    }
}
