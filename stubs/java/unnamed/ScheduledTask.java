// Stand-in for a Play Services task runnable bound to its scheduler and source.
package unnamed;

public class ScheduledTask implements Runnable {
    public ScheduledTask(TaskScheduler scheduler, TaskSource source) {
    }

    @Override
    public void run() {
    }
}
