// Stand-in for Google Mobile Ads' pausable refresh timer.
package unnamed;

import java.util.concurrent.ScheduledFuture;

public abstract class PausableScheduler {
    public boolean paused;
    public ScheduledFuture<?> future;
    public long remainingTime;
    public long deadline;
    public Clock clock;

    public abstract void schedule(long delay);

    public interface Clock {
        long now();
    }
}
