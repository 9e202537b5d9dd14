/*
 * Groups Disposables so they can be disposed together, keeping them in an open-addressed
 * OpenHashSet created on first add. The volatile `disposed` flag is read without the lock for a
 * fast exit and read again under the lock before any change. Once disposed, the container accepts
 * nothing: add disposes the incoming item at once and remove returns false. dispose takes the set
 * out under the lock and disposes its members outside it, gathering their failures.
 */
package disposables;

import androidx.activity.p;

import containers.DisposableContainer;

import exceptions.CompositeException;

import helpers.ExceptionHelper;
import helpers.OpenHashSet;

import java.util.ArrayList;

public final class CompositeDisposable implements Disposable, DisposableContainer {
	public OpenHashSet<Disposable> disposables;
	public volatile boolean disposed;

	@Override
	public final boolean add( final Disposable item ) {
		// The set is created only on the first successful add; a disposed container disposes the
		// item instead and returns false.
		if ( !disposed ) {
			synchronized ( this ) {
				if ( !disposed ) {
					if ( disposables == null ) disposables = new OpenHashSet<>();

					disposables.add( item );
					return true;
				}
			}
		}
		item.dispose();
		return false;
	}

	@Override
	public final boolean remove( final Disposable item ) {
		if ( item == null ) throw new NullPointerException( "disposables is null" );
		if ( disposed ) return false;

		synchronized ( this ) {
			if ( disposed ) return false;

			boolean removed = false;
			OpenHashSet<Disposable> disposables_ = this.disposables;
			if ( disposables_ != null ) {
				Object[] array = disposables_.keys;
				int mask = disposables_.mask;
				// mix the hash code, then probe linearly through the open-addressed table
				int hash = item.hashCode() * -1640531527;
				// Probing starts at the mixed hash masked to the table size; reaching an empty
				// slot means the item is absent.
				int i = ( hash ^ hash >>> 16 ) & mask;
				Object e = array[ i ];
				if ( e != null ) {
					if ( e.equals( item ) ) {
						disposables_.removeEntry( i, mask, array );
						removed = true;
					} else {
						do {
							// The index wraps with the mask, e.g. with mask 15 slot 15 moves on to
							// slot 0.
							i = i + 1 & mask;
							e = array[ i ];
							if ( e == null ) break;
						} while ( !e.equals( item ) );
						if ( e != null ) {
							disposables_.removeEntry( i, mask, array );
							removed = true;
						}
					}
				}
			}
			return removed;
		}
	}

	@Override
	public final boolean removeAndDispose( final Disposable disposable ) {
		// The item is disposed only if it was actually found and removed, so items that were never
		// added are left alone.
		if ( remove( disposable ) ) {
			disposable.dispose();
			return true;
		}
		return false;
	}

	@Override
	public final void dispose() {
		if ( disposed ) return;

		OpenHashSet<Disposable> disposables_;
		synchronized ( this ) {
			if ( disposed ) return;

			disposed = true;
			// The set is detached inside the lock so that concurrent add and remove see the
			// disposed state; the members are disposed after the lock is released.
			disposables_ = disposables;
			disposables = null;
		}
		if ( disposables_ == null ) return;

		ArrayList<Throwable> list = null;
		final Object[] d = disposables_.keys;
		for ( Object o : d ) {
			// The keys array includes empty null slots, and the instanceof test skips them.
			if ( o instanceof Disposable ) {
				try {
					( (Disposable) o ).dispose();
				} catch ( Throwable ex ) {
					p.r( ex );
					if ( list == null ) list = new ArrayList<>();

					list.add( ex );
				}
			}
		}
		if ( list == null ) return;

		// A single failure is rethrown through wrapOrThrow; two or more are combined into one
		// CompositeException, after every member has been disposed.
		if ( list.size() == 1 ) throw ExceptionHelper.wrapOrThrow( list.get( 0 ) );

		throw new CompositeException( list );
	}
}
