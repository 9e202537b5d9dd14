package app.callbacks;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.Log;

import com.applovin.exoplayer2.aj;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.h.ad_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One object behind several callback interfaces. type only affects d() and fromBundle().
 */
public final class ServiceRegistrarCallback implements PermissionRequestErrorListener, com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.e.l_2, sb.a_2.a_3, SuccessContinuation, jb.f_2 {

    public final int type;

    public ServiceRegistrarCallback(int type) {
        this.type = type;
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }

    @Override
    public Object b(JsonReader reader) throws IOException {
        return sb.a_2.d(reader);
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.g.g_2.a();
    }

    @Override
    public Object d(jb.w_2 container) {
        // Type 0 returns kb.q_2.INSTANCE without touching the container. Every other type builds
        // through TransportRegistrar.
        switch (type) {
            case 0:
                {
                    jb.q_2<ScheduledExecutorService> executorLazy = ExecutorsRegistrar.a;
                    return kb.q_2.INSTANCE;
                }
            default:
                return TransportRegistrar.a(container);
        }
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Types 1 and 2 each pick their own bundle reader. Type 0 and any other value fall to
        // ad_2.
        switch (type) {
            case 1:
                return aj.b(bundle);
            case 2:
                return ba_2.a_2.a(bundle);
            default:
                return ad_2.a(bundle);
        }

    }

    @Override
    public void onError(DexterError dexterError) {
        // Only a fixed message is logged; the DexterError itself is not.
        Log.e("PERMISSION", "Error occurred!");
    }

    @Override
    public Task then(Object o) {
        // The config result is never used. The continuation always completes with a null result.
        com.google.firebase.remoteconfig.internal.a_2.a_3 configResult = (com.google.firebase.remoteconfig.internal.a_2.a_3) o;
        return Tasks.forResult(null);
    }
}
