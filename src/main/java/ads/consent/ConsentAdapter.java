/*
 * Adapts several callback interfaces onto one class, casting `target` and `extra` differently for
 * each callback. onConsentInfoUpdateSuccess continues the consent flow by loading and showing the
 * consent form when required, and routes the dismissal through ConsentFormListener. onFailure
 * cleans up a SegmentFragment after segmentation fails. onFlowCompleted and invoke pass their
 * stored objects to static helpers, and in invoke `kind` picks the helper.
 */
package ads.consent;

import android.app.Activity;

import fragments.SegmentFragment;

import com.applovin.exoplayer2.l.p;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import tasks.ErrorListener;
import tasks.FailureListener;

import java.io.IOException;

public final class ConsentAdapter  implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
		ErrorListener, FailureListener,
		p.a_2,
		com.applovin.impl.privacy.a.c_2.b_2
{
	public final int kind;
	public final Object target;
	public final Object extra;

	public ConsentAdapter( final Object target, final int kind, final Object extra ) {
		this.kind     = kind;
		this.target   = target;
		this.extra    = extra;
	}

	//region Implement com.applovin.impl.privacy.a.c_2.b_2

	@Override
	public final void onFlowCompleted( final com.applovin.impl.privacy.a.c_2.a_2 result ) {
		com.applovin.impl.privacy.a.c_2.e((com.applovin.impl.privacy.a.c_2) this.target, (com.applovin.impl.privacy.a.c_2.b_2) this.extra, result);
	}

	//endregion

	//region Implement p.a_2

	@Override
	public final void invoke( final Object listener ) {
       // Kind 4 treats `extra` as an Exception; every other kind treats it as an e_2 value.
       switch ( this.kind ) {
            case 4: {
               com.applovin.exoplayer2.a.a_2.p((com.applovin.exoplayer2.a.b_2.a_2) this.target, (Exception) this.extra, (com.applovin.exoplayer2.a.b_2) listener);
            } break;
          default:
				 	 com.applovin.exoplayer2.a.a_2.t((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.c.e_2) this.extra, (com.applovin.exoplayer2.a.b_2) listener);
          }
	}

	//endregion

	////////////////////////////////////////

   @Override
	public final void onConsentInfoUpdateSuccess() {
		Activity activity = (Activity) this.target;
		ConsentGatherer.ConsentGatheringListener onConsentGatheringCompleteListener =  (ConsentGatherer.ConsentGatheringListener) this.extra;

		// A null activity or listener throws here, before any form is requested.
		kotlin.jvm.internal.Intrinsics.checkNotNull( activity, "$activity" );
		kotlin.jvm.internal.Intrinsics.checkNotNull( onConsentGatheringCompleteListener, "$onConsentGatheringCompleteListener" );

		// ConsentFormListener casts this listener to ActionHandler on dismissal, so `extra` must
		// be an ActionHandler at runtime.
		UserMessagingPlatform.loadAndShowConsentFormIfRequired( activity, new ConsentFormListener(onConsentGatheringCompleteListener));
	}

	////////////////////// SegmentFragment ErrorListener, FailureListener  /////////////////////////

    @Override
    public final void onFailure( final Exception error ) {
       {
          SegmentFragment this_ = (SegmentFragment) this.target;
          MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) this.extra;

          // The analyzer is stopped before the UI changes; a null analyzer is skipped and an
          // IOException from stop is ignored.
          if ( analyzer != null ) {
             try {
                analyzer.stop();
             } catch ( IOException ignored ) {}
          }

          // Loading is cleared before the not-detected message, so the fragment never shows both
          // at once.
          this_.setLoading(false);
          this_.showNotDetected();
       }
    }
}
