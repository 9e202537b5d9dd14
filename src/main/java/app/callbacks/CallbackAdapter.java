/*
 * Adapts one stored target object to three unrelated callback interfaces. Each method casts target
 * to the type that callback needs, so the target passed in must match whichever callback fires, or
 * the cast throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pelbevex.photo.collage.activities.RateActivity;

import ads.nativead.AppOpenAdManager;

public final class CallbackAdapter implements ActivityResultCallback<ActivityResult>, com.applovin.impl.sdk.j_2.a_2,
        gc.a_2.a_3 {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    // Closes the rate screen once the launched activity returns
    @Override
    public void onActivityResult(ActivityResult result) {
        Activity activity = (RateActivity) target;
        int requestNone = RateActivity.REQUEST_NONE;

        // Sets the static AppOpenAdManager.enabled flag back to true before the rate screen
        // finishes.
        AppOpenAdManager.enabled = true;
        activity.finish();
    }

    // Stores the Crashlytics native component once it becomes available
    @Override
    public void e(gc.b_2 component) {
        mb.b_2 crashlytics = (mb.b_2) target;

        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        mb.a_2 nativeComponent = (mb.a_2) component.get();
        crashlytics.b.set(nativeComponent);
    }

    @Override
    public void onBlackViewDetected(View view) {
        // Forwards the view unchanged, with target cast to the receiver type that the static call
        // expects.
        com.applovin.impl.adview.activity.b.a_2.i((com.applovin.impl.adview.activity.b.a_2) target, view);
    }
}
