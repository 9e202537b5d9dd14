/*
 * Drives the splash wait as a countdown that ticks once per second. Each tick checks whether an ad
 * has loaded or DimensionUtils.ready is set, and whether at least four seconds have passed. When
 * both hold, the timer stored in activity.frameAdapter is cancelled, loading is stopped, and the
 * app either shows an app-open ad or navigates on, depending on MainActivity.skipDelay. onFinish
 * is the fallback when the countdown runs out first.
 */
package app.callbacks;

import android.app.Application;
import android.os.CountDownTimer;

import com.pelbevex.photo.collage.GlobalApplication;
import com.pelbevex.photo.collage.activities.MainActivity;

import ads.nativead.AppOpenAdManager;
import dimens.DimensionUtils;

public final class MainSplashTimer extends CountDownTimer {
   public final MainActivity activity;
   public final Application application;
   /**
    * Full planned duration; elapsed time is taken as this minus the remaining time.
    */
   public final long totalMillis;

   public MainSplashTimer(MainActivity activity, long millisInFuture, Application application, long totalMillis) {
      super(millisInFuture, 1000L);
      this.activity = activity;
      this.application = application;
      this.totalMillis = totalMillis;
   }

   @Override
   public final void onFinish() {
      MainActivity activity = this.activity;
      MainActivity.stopLoading(activity);
      if (this.application instanceof GlobalApplication) {
         if (!MainActivity.skipDelay) {
            AppOpenAdManager.showAdIfAvailable(this.activity, new MainCallback(this));
         } else {
            MainActivity.navigateNext(this.activity);
         }
      } else {
         MainActivity.navigateNext(this.activity);
      }
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      boolean waitedLongEnough;
      label45: {
         if (this.application instanceof GlobalApplication) {
            // Example: totalMillis 10000 and millisUntilFinished 5900 give 4100 elapsed, so the
            // wait counts as long enough.
            if (this.totalMillis - millisUntilFinished >= 4000L) {
               waitedLongEnough = true;
               break label45;
            }
         } else {
            // Outside GlobalApplication there is no ad flow, so the tick navigates onward at once.
            MainActivity.navigateNext(this.activity);
         }

         waitedLongEnough = false;
      }

      // once an ad is ready and at least 4 seconds have passed, stop waiting
      if (AppOpenAdManager.hasLoadedAd && waitedLongEnough || DimensionUtils.ready && waitedLongEnough) {
         // The countdown is cancelled so that onFinish does not run the same exit a second time.
         CountDownTimer timer = this.activity.frameAdapter;
         if (timer != null) {
            timer.cancel();
         }

         MainActivity.stopLoading(this.activity);
         if (!MainActivity.skipDelay) {
            AppOpenAdManager.showAdIfAvailable(this.activity, new MainLaunchCallback(this));
         } else {
            MainActivity.navigateNext(this.activity);
         }
      }

   }
}
