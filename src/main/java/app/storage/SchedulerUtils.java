package app.storage;

import android.os.Build;

import androidx.work.impl.WorkDatabase;

import model.WorkSpec;
import model.WorkSpecDao;
import app.work.Logger;

import java.util.List;

/**
 * Marks the capped list of eligible specs as scheduled, then hands that list to limited-slot
 * schedulers and the full eligible list to all other schedulers.
 */
public final class SchedulerUtils {

    public static final String TAG = Logger.tag("Schedulers");

    /**
     * Marks the eligible work specs as scheduled and hands them to the given schedulers:
     * schedulers with limited slots get the limited list, all others get every eligible spec.
     *
     * @param configuration The configuration holding the scheduler limit
     * @param database The {@link WorkDatabase} instance
     * @param schedulers The list of {@link Scheduler}s to delegate to
     */
    public static void schedule(
            androidx.work.a_2 configuration,
            WorkDatabase database,
            List<Scheduler> schedulers) {
        // A null or empty scheduler list returns before anything is queried or marked.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }
        WorkSpecDao workSpecDao = database.v();
        List<WorkSpec> eligibleWorkSpecsUnfiltered;
        List<WorkSpec> eligibleWorkSpecsForLimitedSlots;
        database.c();
        try {
            int maxSchedulerLimit;
            // Halved only on API 23, using integer division: 20 gives 10, and 21 also gives 10.
            if (Build.VERSION.SDK_INT == 23) {
                maxSchedulerLimit = configuration.h / 2;
            } else {
                maxSchedulerLimit = configuration.h;
            }
            eligibleWorkSpecsForLimitedSlots =
                    workSpecDao.getEligibleWork(maxSchedulerLimit);
            eligibleWorkSpecsUnfiltered = workSpecDao.getAllEligibleWork();

            if (eligibleWorkSpecsForLimitedSlots != null
                    && eligibleWorkSpecsForLimitedSlots.size() > 0) {
                // One timestamp is shared by every spec marked in this pass.
                long now = System.currentTimeMillis();
                // Mark all the WorkSpecs as scheduled.
                for (WorkSpec workSpec : eligibleWorkSpecsForLimitedSlots) {
                    workSpecDao.markScheduled(now, workSpec.id);
                }
            }
            database.o();
        } finally {
            // Runs even when a query or markScheduled throws; the exception then leaves the method
            // before any scheduler is called.
            database.k();
        }

        // Only specs that were marked above reach the limited-slot schedulers.
        if (eligibleWorkSpecsForLimitedSlots != null
                && eligibleWorkSpecsForLimitedSlots.size() > 0) {
            WorkSpec[] eligibleWorkSpecsArray =
                    eligibleWorkSpecsForLimitedSlots.toArray(
                            new WorkSpec[eligibleWorkSpecsForLimitedSlots.size()]);
            // Delegate to the schedulers with limited slots.
            for (Scheduler scheduler : schedulers) {
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(eligibleWorkSpecsArray);
                }
            }
        }


        // Specs in the unfiltered list are not marked by this method.
        if (eligibleWorkSpecsUnfiltered != null && eligibleWorkSpecsUnfiltered.size() > 0) {
            WorkSpec[] eligibleWorkSpecsUnfilteredArray =
                    eligibleWorkSpecsUnfiltered.toArray(
                            new WorkSpec[eligibleWorkSpecsUnfiltered.size()]);
            // Delegate to the remaining schedulers.
            for (Scheduler scheduler : schedulers) {
                if (!scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(eligibleWorkSpecsUnfilteredArray);
                }
            }
        }
    }
}
