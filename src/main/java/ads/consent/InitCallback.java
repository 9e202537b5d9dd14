package ads.consent;

import app.collage.FlagSetter;

import events.Event;
import events.EventListener;

import functions.Action;

public final class InitCallback implements EventListener {
	public final Action onInitAction;

	/**
	 * Every event runs the stored action; the event itself is never read.
	 */
	public InitCallback( final FlagSetter val$onInitAction ) {onInitAction = val$onInitAction;}

	//region Implement EventListener

	@Override
	public final void onEvent( final Event event ) { intrinsics.KotlinIntrinsics.checkNotNull( this.onInitAction, "$onInit" ); onInitAction.invoke(); }

	//endregion
}
