/*
 * Carries an owner, a payload and an int kind, and each method casts them to different types.
 * invoke uses kind to choose one of two static routines and passes the manager through. execute
 * treats owner as an EventUploader and payload as a map, and logs one dropped event for each
 * entry.
 */
package app.collage2;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.l.p;

import java.util.Map;

import metrics.EventDrop;
import scheduling.EventUploader;
import sync.SyncGuard;

public final class CallbackRunner implements p.a_2, SyncGuard.CallbackSource {
    public final Object owner;
    public final Object payload;
    public final int kind;

    public CallbackRunner(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
    @Override
    public void invoke(Object manager) {
        int akIdx = kind;
        Object intentExtras = payload;
        Object gameApiClient = owner;
        // Only kind 1 casts payload to ak; every other kind casts it to String, so a payload that
        // does not match its kind throws ClassCastException.
        switch (akIdx) {
            case (1): {
                com.applovin.exoplayer2.a.a_2.g0(
                        (com.applovin.exoplayer2.a.b_2.a_2) gameApiClient,
                        (ak) intentExtras,
                        (com.applovin.exoplayer2.a.b_2) manager
                );
                break;
            } default: {
                com.applovin.exoplayer2.a.a_2.F(
                        (com.applovin.exoplayer2.a.b_2.a_2) gameApiClient,
                        (String) intentExtras,
                        (com.applovin.exoplayer2.a.b_2) manager
                );
            }
        }
    }

    @Override
    public Object execute() {
        EventUploader scheduler = (EventUploader) this.owner;
        Map<String,Integer> userId = (Map) payload;
        // For each entry the Integer value becomes the int argument and the key the string
        // argument, all with reason INVALID_PAYLOD; an empty map records nothing.
        for (Map.Entry<String,Integer> t : userId.entrySet()) {
            scheduler.eventStore.recordLogEvent(((Integer) t.getValue()).intValue(), EventDrop.Reason.INVALID_PAYLOD, (String)t.getKey());
        }
        return null;
    }
}
