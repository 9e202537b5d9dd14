/*
 * Wraps the UMP ConsentInformation for a context. instance is volatile, so a value published under
 * the Companion lock is seen by other threads.
 */
package ads.consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Holds the shared consent information; DelegatingCallbacks creates the one instance lazily.
 */
public final class ConsentGatherer {
    public static final Companion Companion = new Companion();
    public static volatile ConsentGatherer instance;

    public final ConsentInformation consentInformation;

    public ConsentGatherer(final Context context) {
        // Fetched once at construction and final, so this object never switches to other consent
        // information.
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /** The lock DelegatingCallbacks takes to create the instance once. */
    public static final class Companion {
        /**
         * The private constructor limits Companion to the single static object used as the lock.
         */
        private Companion() {
        }
    }

    /** Told when consent gathering ends, with the form's error or null. */
    public interface CompleteListener {
        void onConsentFormResult(FormError formError);
    }

    public interface ConsentGatheringListener extends CompleteListener {
    }
}
