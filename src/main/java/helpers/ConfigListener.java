/*
 * Passes the completion of the config fetch on to the home screen callbacks.
 */
package helpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.callbacks.DelegatingCallbacks;

/**
 * When the remote config fetch is done (whatever its outcome), the home screen loads its banner
 * and consent, with the fetched (or default) "frame_art_collage_ads_check_dis_show" flag.
 */
public final class ConfigListener implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig session;
    public final DelegatingCallbacks callbacks;

    public ConfigListener(FirebaseRemoteConfig session, DelegatingCallbacks callbacks) {
        this.session = session;
        this.callbacks = callbacks;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Only the completion is used, not the task's value; the flag is read at this moment.
        callbacks.loadBannerAndConsent(session.getBoolean("frame_art_collage_ads_check_dis_show"));
    }
}
