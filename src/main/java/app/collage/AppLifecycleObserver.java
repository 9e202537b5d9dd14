/*
 * Listens to lifecycle events on the application and, on each ON_START, asks AppOpenAdManager to
 * show an ad over the application's current activity. It depends on GlobalApplication keeping
 * currentActivity up to date and on the DimensionUtils.skipAppOpenAd flag that other code sets to
 * suppress the ad.
 */
package app.collage;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pelbevex.photo.collage.GlobalApplication;

import ads.nativead.AppOpenAdManager;
import callback.ShowAdCallback;
import dimens.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AppLifecycleObserver implements LifecycleEventObserver {
    /**
     * The application whose currentActivity is read on every event.
     */
    public final GlobalApplication application;

    public AppLifecycleObserver(GlobalApplication application) {
        this.application = application;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        GlobalApplication.Companion companion = GlobalApplication.Companion;
        GlobalApplication this_ = this.application;

        // Kotlin's check throws at once if the observer was built with a null application, rather
        // than failing later on the field read.
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // Shows the app-open ad whenever the app comes back to the foreground
        if (event == Lifecycle.Event.ON_START) {
            Activity currentActivity = this_.currentActivity;
            // No ad is shown when no activity is tracked yet or when the skip flag is set; all
            // events other than ON_START fall through and do nothing.
            if (currentActivity != null && !DimensionUtils.skipAppOpenAd) {
                AppOpenAdManager.showAdIfAvailable(currentActivity, new ShowAdCallback());
            }
        }
    }
}
