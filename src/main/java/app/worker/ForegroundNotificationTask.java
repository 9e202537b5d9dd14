/*
 * Looks up the work spec for workSpecId and, only when it exists and has constraints, puts it into
 * f under its id, adds it to g and passes g to h.d while holding the lock tracker.c.
 */
package app.worker;

import androidx.work.impl.foreground.SystemForegroundDispatcher;

import workdata.WorkSpecRecord;
import workutil.WorkSpecKeys;

public final class ForegroundNotificationTask implements Runnable {
    public final SystemForegroundDispatcher tracker;
    public final String workSpecId;

    public ForegroundNotificationTask(SystemForegroundDispatcher tracker, String workSpecId) {
        this.tracker = tracker;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        SystemForegroundDispatcher tracker = this.tracker;
        WorkSpecRecord remainingWork = tracker.a.f.c(this.workSpecId);
        if (remainingWork != null && remainingWork.hasConstraints()) {
            // All three updates happen under one lock, so code synchronizing on tracker.c sees
            // them together.
            synchronized (tracker.c) {
                tracker.f.put(WorkSpecKeys.idOf(remainingWork), remainingWork);
                tracker.g.add(remainingWork);
                tracker.h.d(tracker.g);
            }
        }
    }
}
