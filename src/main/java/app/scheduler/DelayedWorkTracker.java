/*
 * Holds at most one pending runnable per work id. schedule replaces any earlier runnable for that
 * id, and cancel withdraws it. When the runnable runs, it hands the spec to the processor.
 */
package app.scheduler;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;

import applyPaletteModel.WorkSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks work that will be scheduled in the future.
 */
public class DelayedWorkTracker {

    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final AudioSourceFactory processor;
    public final RunnableScheduler scheduler;
    public final Map<String, Runnable> runnables;

    public DelayedWorkTracker(
            AudioSourceFactory processor,
            RunnableScheduler scheduler) {
        this.processor = processor;
        this.scheduler = scheduler;
        runnables = new HashMap<>();
    }

    /**
     * Schedules a unit of eligible previously-deferred work.
     */
    public void schedule( final WorkSpec spec) {
        // Removing and cancelling first means rescheduling the same id replaces the old timer
        // instead of running the work twice.
        Runnable existing = runnables.remove(spec.id);
        if (existing != null) {
            scheduler.cancel(existing);
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.get().a(TAG, String.format("Scheduling work %s", spec.id));
                processor.process(spec);
            }
        };
        runnables.put(spec.id, runnable);
        long now = System.currentTimeMillis();
        // The delay is measured from the wall clock and is negative when the next run time has
        // already passed.
        long delay = spec.getNextRunTime() - now;
        scheduler.scheduleWithDelay(delay, runnable);
    }

    /**
     * Cancels deferred work identified by {@code workSpecId}.
     */
    public void cancel(String workSpecId) {
        Runnable existing = runnables.remove(workSpecId);
        if (existing != null) {
            scheduler.cancel(existing);
        }
    }
}
