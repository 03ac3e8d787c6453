// Stand-in for Google Mobile Ads' owner of a pausable refresh scheduler.
package unnamed;

public class SchedulerOwner {
    public PausableScheduler scheduler;
}
