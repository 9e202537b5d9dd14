/*
 * Implements several callback interfaces in one class. The type field chosen at construction
 * affects only which extractor set createExtractors returns; every other method behaves the same
 * for any type. onActivityResult ignores its result and sets AppOpenAdManager.enabled to true.
 * apply turns any throwable into an exception about a lock timeout, and c reports the app's
 * minSdkVersion as a string.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;
import com.applovin.exoplayer2.ax;

import ads.nativead.AppOpenAdManager;

import java.util.Map;

public final class CompositeCallbackHandler implements ActivityResultCallback, com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.e.l_2, s7.q_2.a_2, oc.f_2.a_2, sb.a_2.a_3 {
    public final int type;

    public CompositeCallbackHandler(int type) {
        this.type = type;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (type) {
            case 2:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    @Override
    public final Object apply(Object o) {
        Throwable th = (Throwable) o;
        i7.b_2 encoding = s7.q_2.f;
        // Never returns normally; the incoming throwable is kept as the cause of the thrown
        // exception.
        throw new t7.a_2("Timed out while trying to acquire the lock.", th);
    }

    @Override
    public final Object b(JsonReader reader) {
        return sb.a_2.a(reader);
    }

    @Override
    public final String c(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns an empty string when the application info is null or the API level is below 24,
        // because ApplicationInfo.minSdkVersion only exists from API 24. For example, on API 30
        // with a minSdk of 21 this returns "21".
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (type) {
            case 2:
                // Type 2 selects one extractor set; every other value, including 0, selects the
                // other.
                return com.applovin.exoplayer2.e.b.b_2.a();
            default:
                return com.applovin.exoplayer2.e.i.e_2.a();
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        return ax.b(bundle);
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        int requestNone = PreviewAndShareActivity.REQUEST_NONE;
        AppOpenAdManager.enabled = true;
    }
}
