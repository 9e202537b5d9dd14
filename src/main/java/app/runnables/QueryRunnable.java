/*
 * Runs one of several actions chosen by an int code fixed at construction, with three untyped
 * arguments. One branch forwards a reward event to a static helper. Another wraps a command and a
 * completion source in a CallbackRunnable and submits it to an executor held by the first
 * argument. The default branch delivers a call's result to a response callback, reporting
 * cancellation as an IOException.
 */
package app.runnables;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import app.callbacks.CallbackRunnable;

import app.runnables.u_2;
import app.runnables.v_2;

import java.io.IOException;
import java.util.Map;

import zf.h_2$a_2$a;

public final class QueryRunnable implements Runnable {
    public final int type;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * The type code comes last here, after the three arguments.
     */
    public QueryRunnable(Object arg1, Object arg2, Object arg3, int type) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (type) {
            case 0:
                u_2 this$0 = (u_2) arg1;
                v1.e_2 query = (v1.e_2) arg2;
                v_2 queryInterceptorProgram = (v_2) arg3;
                ye.g_2.f(this$0, "this$0");
                ye.g_2.f(query, "$query");
                ye.g_2.f(queryInterceptorProgram, "$queryInterceptorProgram");
                query.b();
                throw null;
            case 1:
                com.applovin.impl.sdk.utils.l_2.s(((AppLovinAdRewardListener) arg1), ((AppLovinAd) arg2), ((Map) arg3));
                return;
            case 2:
                kb.g_2 this$02 = (kb.g_2) arg1;
                Runnable command = (Runnable) arg2;
                kb.h_2.b_2 taskCompletionSource = (kb.h_2.b_2) arg3;
                this$02.getClass();
                // The wrapper is built with code 6 and run on this$02.a, not on the current
                // thread.
                this$02.a.execute(new CallbackRunnable(command, 6, taskCompletionSource));
                return;
            default:
                h_2$a_2$a call = (h_2$a_2$a) arg1;
                zf.d_2 responseCallback = (zf.d_2) arg2;
                zf.a0_2 response = (zf.a0_2) arg3;
                zf.h_2.a_2 delegatingCall = call.this$0;
                // When delegatingCall.b.j() is true, the callback gets an IOException("Canceled")
                // through b instead of the response.
                if (delegatingCall.b.j()) {
                    responseCallback.b(delegatingCall, new IOException("Canceled"));
                    return;
                } else {
                    // Otherwise the stored response is passed through a, together with the
                    // delegating call.
                    responseCallback.a(delegatingCall, response);
                    return;
                }
        }
    }
}
