// Stand-in for Play Core's service-connection task base (zzaj).
package unnamed;

public abstract class BaseTask {
    public BaseTask(TaskContext context) {
    }

    public abstract void onInactivity();
}
