/*
 * Runs when the app-open ad step finishes, sending the splash timer's main activity on to its next
 * screen.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.MainActivity;

import adcallback.AppOpenAdCallback;

public final class MainLaunchCallback implements AppOpenAdCallback {
   public final MainSplashTimer timer;

   public MainLaunchCallback(MainSplashTimer timer) {
      this.timer = timer;
   }

   @Override
   public final void onComplete() {
      MainActivity activity = this.timer.activity;
      MainActivity.navigateNext(activity);
   }
}
