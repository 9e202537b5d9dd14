/*
 * Runs a stored no-argument action once the mobile ads SDK reports that initialization is
 * complete; the InitializationStatus is ignored, so the action runs whatever the per-adapter
 * states are.
 */
package ads.consent;

import app.collage.FlagSetter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitCallback implements OnInitializationCompleteListener {
	public final Function0<Unit> onInitAction;

	/**
	 * A FlagSetter is stored as a Function0<Unit>, so FlagSetter must implement that interface; a
	 * null action only fails later, when initialization completes.
	 */
	public InitCallback( final FlagSetter val$onInitAction ) {onInitAction = val$onInitAction;}

	//region Implement OnInitializationCompleteListener

	@Override
	public final void onInitializationComplete( final InitializationStatus status ) { kotlin.jvm.internal.Intrinsics.checkNotNull( this.onInitAction, "$onInit" ); onInitAction.invoke(); }

	//endregion
}
