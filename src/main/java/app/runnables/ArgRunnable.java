/*
 * Runs one of several actions chosen by an int code fixed at construction, with two untyped
 * arguments whose runtime types depend on that code. Code 0 copies a table-name array and, holding
 * the lock of the tracker's observer map, passes the copy to every wrapper whose observer is not
 * an m_2$a. Codes 1 to 7 pass both arguments, cast, to static helpers. Any other code finishes a
 * scheduled job.
 */
package app.runnables;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import app.runnables.j_2;
import app.runnables.m_2;
import r1.m_2$a;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class ArgRunnable implements Runnable {
    /**
     * Codes 0 to 7 have their own branches; every other value reaches the default branch, which
     * casts the arguments to a job service and its parameters.
     */
    public final int type;
    public final Object arg1;
    public final Object arg2;

    /**
     * The parameters come in the order arg1, type, arg2, not the field order.
     */
    public ArgRunnable(Object arg1, int type, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                m_2 this$0 = (m_2) this.arg1;
                String[] tables = (String[]) this.arg2;
                ye.g_2.f(this$0, "this$0");
                ye.g_2.f(tables, "$tables");
                j_2 tracker = this$0.b;
                // Each wrapper gets a copy of the array, not the array the caller passed in.
                String[] tables2 = Arrays.copyOf(tables, tables.length);
                tracker.getClass();
                ye.g_2.f(tables2, "tables");
                // The whole iteration runs while holding the lock on tracker.j.
                synchronized (tracker.j) {
                    Iterator<Map.Entry<j_2.c_2, j_2.d_2>> it = tracker.j.iterator();
                    while (true) {
                        n.b_2.e_2 entries = (n.b_2.e_2) it;
                        // The loop only ends here, once the iterator is exhausted.
                        if (!entries.hasNext()) {
                            me.h_2 unit = me.h_2.a;
                            return;
                        }
                        Map.Entry entry = (Map.Entry) entries.next();
                        ye.g_2.e(entry, "(observer, wrapper)");
                        j_2.c_2 observer = (j_2.c_2) entry.getKey();
                        j_2.d_2 wrapper = (j_2.d_2) entry.getValue();
                        observer.getClass();
                        // Observers of type m_2$a are skipped and get no tables.
                        if (!(observer instanceof m_2$a)) {
                            wrapper.b(tables2);
                        }
                    }
                }
            case 1:
                com.applovin.exoplayer2.b.g_2.a_2.f(((com.applovin.exoplayer2.b.g_2.a_2) this.arg1), ((com.applovin.exoplayer2.c.e_2) this.arg2));
                return;
            case 2:
                com.applovin.exoplayer2.d.g_2.a_2.c(((com.applovin.exoplayer2.d.g_2.a_2) this.arg1), ((com.applovin.exoplayer2.d.g_2) this.arg2));
                return;
            case 3:
                com.applovin.impl.privacy.a.c_2.h(((com.applovin.impl.privacy.a.c_2) this.arg1), ((Activity) this.arg2));
                return;
            case 4:
                com.applovin.impl.sdk.a.b_2.c(((com.applovin.impl.sdk.a.b_2) this.arg1), ((WebView) this.arg2));
                return;
            case 5:
                com.applovin.impl.sdk.o_2.b(((com.applovin.impl.sdk.o_2) this.arg1), ((AppLovinBidTokenCollectionListener) this.arg2));
                return;
            case 6:
                com.applovin.impl.sdk.utils.l_2.B(((AppLovinBidTokenCollectionListener) this.arg1), ((String) this.arg2));
                return;
            case 7:
                com.applovin.impl.sdk.utils.l_2.t(((AppLovinAdDisplayListener) this.arg1), ((String) this.arg2));
                return;
            default:
                JobService service = (JobInfoSchedulerService) this.arg1;
                JobParameters params = (JobParameters) this.arg2;
                int serviceConstant = JobInfoSchedulerService.a;
                // false for wantsReschedule tells the scheduler the job is done and should not be
                // run again.
                service.jobFinished(params, false);
                return;
        }
    }
}
