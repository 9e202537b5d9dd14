/*
 * Passes the consent form's dismissal, with its FormError or null, to the stored listener's
 * onConsentFormResult. The listener is cast to ActionHandler, so any other
 * ConsentGatheringListener implementation fails with ClassCastException.
 */
package ads.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
  public final ConsentGatherer.ConsentGatheringListener listener;

  public ConsentFormListener( final ConsentGatherer.ConsentGatheringListener val$onConsentGatheringCompleteListener ) {
    this.listener = val$onConsentGatheringCompleteListener;
  }

  //region Implement com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
  @Override
  public final void onConsentFormDismissed( final FormError error ) {
    // A null listener throws here, before the cast.
    kotlin.jvm.internal.Intrinsics.checkNotNull( this.listener, "$onConsentGatheringCompleteListener" );
    ((ActionHandler) this.listener).onConsentFormResult(error);
  }

  //endregion
}
