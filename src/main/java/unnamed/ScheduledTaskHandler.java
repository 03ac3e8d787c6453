/*
 * Pauses and resumes the owner's shared scheduler on lifecycle events, saving how much of a
 * pending delay was left so the task can be rescheduled on resume.
 */
package unnamed;

public final class ScheduledTaskHandler implements LifecycleListener {
    public final SchedulerOwner owner;

    public ScheduledTaskHandler(SchedulerOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onPause() {
        PausableScheduler scheduler = this.owner.scheduler;
        // Locking the scheduler keeps the paused flag, future and remaining time consistent with
        // other synchronized users; the paused check makes repeated pauses no-ops.
        synchronized (scheduler) {
            if (!scheduler.paused) {
                // Keep the time left so the task can be rescheduled on resume
                if (scheduler.future == null || scheduler.future.isCancelled()) {
                    // -1 records that no pending task needs restoring.
                    scheduler.remainingTime = -1;
                } else {
                    scheduler.future.cancel(true);
                    // Example: deadline 5000 and now 3200 leave 1800 to schedule on resume.
                    scheduler.remainingTime = scheduler.deadline - scheduler.clock.now();
                }
                scheduler.paused = true;
            }
        }
    }

    @Override
    public final void onResume() {
        PausableScheduler scheduler = this.owner.scheduler;
        synchronized (scheduler) {
            if (scheduler.paused) {
                // A positive remaining time only comes from a live future, so future is non-null
                // here; a delay already used up at pause is dropped, and a future not cancelled is
                // left alone.
                if (scheduler.remainingTime > 0) {
                    if (scheduler.future.isCancelled()) {
                        scheduler.schedule(scheduler.remainingTime);
                    }
                }
                scheduler.paused = false;
            }
        }
    }
}
