/*
 * Holds a Runnable in an AtomicReference and runs it at most once when disposed; a null reference
 * means already disposed.
 */
package disposables;

import schedulers.TaskScheduler;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference< Runnable > implements Disposable {
	//region Constructor

	public RunnableDisposable( final TaskScheduler.Worker.DisposeTask run ) {
		super( run );
	}

	//endregion

	//region Implement Disposable

	@Override
	public final void dispose()// must be idempotent
	{
		// The plain get skips the atomic swap once disposed, and getAndSet makes sure only one of
		// several concurrent callers receives and runs the Runnable.
		if ( get() != null ) {
			final Runnable run = getAndSet( null );
			if ( run != null ) run.run();
		}
	}

	//endregion

	//region toString

	@Override
	public final String toString() {
		// Reports disposed as true exactly when the reference is null, followed by the Runnable
		// still held.
		return "RunnableDisposable(disposed=" + ( get() == null ) + ", " + get() + ")";
	}

	//endregion
}
