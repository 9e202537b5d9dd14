package app.collage;

import android.app.Activity;

import androidx.lifecycle.f_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.k_2;

import com.pelbevex.photo.collage.GlobalApplication;

import ads.nativead.AppOpenAdManager;
import callback.ShowAdCallback;
import dimens.DimensionUtils;
import ye.g_2;

public final class AppLifecycleObserver implements i_2 {
    public final GlobalApplication application;

    public AppLifecycleObserver(GlobalApplication application) {
        this.application = application;
    }

    @Override
    public final void b(k_2 source, f_2.a_2 event) {
        GlobalApplication.Companion companion = GlobalApplication.Companion;
        GlobalApplication this_ = this.application;

        g_2.f(this_, "this$0");
        // Shows the app-open ad whenever the app comes back to the foreground
        if (event == f_2.a_2.ON_START) {
            // Reading into a local keeps the null check and the ad call on the same activity.
            Activity currentActivity = this_.currentActivity;
            // No ad is shown without a current activity, or while skipAppOpenAd is true.
            if (currentActivity != null && !DimensionUtils.skipAppOpenAd) {
                AppOpenAdManager.showAdIfAvailable(currentActivity, new ShowAdCallback());
            }
        }
    }
}
