/*
 * Runs one of several actions chosen by an int code fixed at construction, using one untyped
 * payload. Payload types differ by code: an ad slot holder, a photo editor activity, a billing
 * listener, or objects passed to static helpers. Code 1 has no branch of its own and reaches the
 * default branch like any other unlisted code.
 */
package app.runnables;

import android.view.View;

import ads.nativead.NativeAdManager;
import androidx.appcompat.widget.w1_2;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BillingStateListener;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.PurchaseActivity;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object payload;

    /**
     * The parameters come in the order payload, type.
     */
    public DispatchRunnable(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object payload = this.payload;
        switch (type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 2:
                NativeAdManager.SlotHolder holder = (NativeAdManager.SlotHolder) payload;
                ads.config.AdConfig observer = NativeAdManager.timerObserver;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$itemAd");
                // The slot container is hidden (View.GONE) if it exists; a null container is left
                // alone.
                View view = holder.container;
                if (view != null) {
                    view.setVisibility(8);
                    return;
                }
                return;
            case 3:
                PhotoEditorActivityApp activity = (PhotoEditorActivityApp) payload;
                int defaultMode = PhotoEditorActivityApp.defaultMode;
                activity.getClass();
                // Work for the editor starts on a new thread, so run returns without waiting for
                // it.
                new Thread(new w1_2(activity, 3)).start();
                return;
            case 4:
                PurchaseActivity activity2 = ((BillingStateListener) payload).activity;
                // The subscription list is made visible (View.VISIBLE) before the adapter is
                // refreshed; a null adapter is skipped.
                activity2.subscriptionList.setVisibility(0);
                RecyclerView.Adapter adapter = activity2.subscriptionAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 5:
                com.applovin.impl.adview.activity.b.b_2.o((com.applovin.impl.adview.activity.b.b_2) payload);
                return;
            case 6:
                com.applovin.impl.adview.activity.b.f_2.r((com.applovin.impl.adview.activity.b.f_2) payload);
                return;
            case 7:
                com.applovin.impl.adview.activity.b.g_2.o((com.applovin.impl.adview.activity.b.g_2) payload);
                return;
            case 8:
                com.applovin.impl.adview.b_2.p((com.applovin.impl.adview.b_2) payload);
                return;
            case 9:
                com.applovin.impl.sdk.a.h_2.t((com.applovin.impl.sdk.a.h_2) payload);
                return;
            case 10:
                com.applovin.impl.sdk.b.b_2.d((com.applovin.impl.sdk.b.b_2) payload);
                return;
            case 11:
                com.applovin.impl.sdk.e.p.d((com.applovin.impl.sdk.e.p) payload);
                return;
            case 12:
                com.applovin.impl.sdk.q_2.i((com.applovin.impl.sdk.q_2) payload);
                return;
            default:
                // Every code without its own branch, including 1, casts the payload to n_2 here.
                com.applovin.impl.sdk.v_2.a((com.applovin.impl.sdk.n_2) payload);
                return;
        }
    }
}
