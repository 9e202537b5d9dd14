package ads.consent;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import app.callbacks.DelegatingCallbacks;
import fragments.SegmentFragment;
import app.collage.ui.EditorAdapterHolder;

import com.applovin.exoplayer2.l.p;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import datatransport.Priority;

import effects.EffectItem;

import persistence.AutoValue_PersistedEvent;
import persistence.EventStoreConfig;
import persistence.PersistedEvent;
import persistence.SQLiteEventStore;

import runnables.DispatchRunnable;

import scheduling.Uploader;

import synchronization.SynchronizationGuard;

import tasks.ErrorListener;
import tasks.FailureListener;

import transportruntime.EventInternal;
import transportruntime.TransportContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Several callback interfaces share this class; target and extra are cast per method, and only
 * invoke reads kind.
 */
public final class ConsentAdapter  implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
		EditorAdapterHolder.BitmapCallback,
		ErrorListener, FailureListener,
		p.a_2,
		com.applovin.impl.privacy.a.c_2.b_2,
     SynchronizationGuard.CriticalSection,
     SQLiteEventStore.Function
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

	//region Implement EditorAdapterHolder.BitmapCallback

	@Override
	public final void onBitmapReady(final Bitmap bitmap) {
		final EditorAdapterHolder.ItemHolder holder = (EditorAdapterHolder.ItemHolder) this.target;
		final EffectItem effect = (EffectItem) this.extra;
		// The bitmap is stored even when null; a new thread is started only when a preview exists
		// and the bitmap is non-null.
		holder.bitmap = bitmap;
		if (holder.preview != null && bitmap != null) {
			new Thread(new DispatchRunnable(holder, 3, effect)).start();
		}
	}

	//endregion

	//region Implement p.a_2

	@Override
	public final void invoke( final Object listener ) {
       // Kind 4 expects extra to be an Exception; every other kind expects the c.e_2 type.
       switch ( this.kind ) {
            case 4: {
               com.applovin.exoplayer2.a.a_2.p((com.applovin.exoplayer2.a.b_2.a_2) this.target, (Exception) this.extra, (com.applovin.exoplayer2.a.b_2) listener);
            } break;
          default:
				 	 com.applovin.exoplayer2.a.a_2.t((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.c.e_2) this.extra, (com.applovin.exoplayer2.a.b_2) listener);
          }
	}

	//endregion

  //  Implement SynchronizationGuard.CriticalSection
  @Override
  public final Object execute() {
    return ((Uploader) this.target).eventStore.loadBatch( (TransportContext) this.extra );
  }

  //  Implement SQLiteEventStore.Function
  @Override
  public final Object apply( final Object db ) {
    final SQLiteEventStore this_ = (SQLiteEventStore) this.target;
     final TransportContext criteria = (TransportContext) this.extra;
     final SQLiteDatabase db_ = (SQLiteDatabase) db;
     final EventStoreConfig sortOrder = this_.config;
     // The requested priority fills the batch first; other priorities then fill what remains, in
     // Priority.values() order.
     List<PersistedEvent> eventsList = this_.loadEvents( db_, criteria, sortOrder.getLoadBatchSize() );

     for ( final Priority type : Priority.values() )
        if ( type != criteria.getPriority() ) {
           // Batch size 200 with 150 already loaded leaves 50 for the next priority; at 0 the loop
           // stops.
           final int remainingCapacity = sortOrder.getLoadBatchSize() - eventsList.size();
           if ( remainingCapacity <= 0 ) break;

           eventsList.addAll( this_.loadEvents( db_, criteria.withPriority( type ), remainingCapacity ) );
        }

     final HashMap<Long, Set< SQLiteEventStore.Metadata > > metaDataMap = new HashMap<>();
     // Ids 7 and 9 give event_id IN (7,9); an empty list gives event_id IN ().
     final StringBuilder sb = new StringBuilder( "event_id IN (" );
     for ( int i = 0, listSize = eventsList.size(); i < listSize; ++i ) {
        sb.append( eventsList.get( i ).getId() );
        if ( i < eventsList.size() - 1 ) sb.append( ',' );
     }
     sb.append( ')' );

     final Cursor cursor = db_.query( "event_metadata", new String[] { "event_id", "name", "value" }, sb.toString(), null, null, null, null );
     SQLiteEventStore.tryWithCursor( cursor, new DelegatingCallbacks( metaDataMap ) );

     final ListIterator<PersistedEvent> iterator = eventsList.listIterator();
     while ( iterator.hasNext() ) {
        PersistedEvent event = iterator.next();
        // Events with no metadata are kept unchanged.
        if ( !metaDataMap.containsKey( event.getId() ) ) continue;

        final EventInternal.Builder eventBuilder = event.getEvent().toBuilder();

        for ( final SQLiteEventStore.Metadata metaDataItem : metaDataMap.get( event.getId() ) )
           eventBuilder.addMetadata( metaDataItem.key, metaDataItem.value );

       // Replacing through the iterator keeps list order and size; the id and transport context
       // are kept, only the event gains metadata.
       iterator.set( new AutoValue_PersistedEvent( event.getId(), event.getTransportContext(), eventBuilder.build() ) );
     }

     return eventsList;
  }

	////////////////////////////////////////

   @Override
	public final void onConsentInfoUpdateSuccess() {
		Activity activity = (Activity) this.target;
		ConsentGatherer.ConsentGatheringListener onConsentGatheringCompleteListener =  (ConsentGatherer.ConsentGatheringListener) this.extra;

		kotlin.jvm.internal.Intrinsics.checkNotNull( activity, "$activity" );
		kotlin.jvm.internal.Intrinsics.checkNotNull( onConsentGatheringCompleteListener, "$onConsentGatheringCompleteListener" );

		// The form is shown only when required, and its dismissal reaches the listener through
		// ConsentFormListener.
		UserMessagingPlatform.loadAndShowConsentFormIfRequired( activity, new ConsentFormListener(onConsentGatheringCompleteListener));
	}

	////////////////////// SegmentFragment ErrorListener, FailureListener  /////////////////////////

    @Override
    public final void onFailure( final Exception error ) {
       {
          SegmentFragment this_ = (SegmentFragment) this.target;
          MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) this.extra;

          // The analyzer is stopped before the UI update; the error itself is not read.
          if ( analyzer != null ) {
             try {
                analyzer.stop();
             } catch ( IOException ignored ) {}
          }

          this_.setLoading(false);
          this_.showNotDetected();
       }
    }
}
