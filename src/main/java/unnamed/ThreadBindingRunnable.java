package unnamed;

/**
 * Records the running thread on the target before calling doWork().
 */
public final class ThreadBindingRunnable implements Runnable {
    public final kf1 target;

    @Override
    public final void run() {
        target.runningThread = Thread.currentThread();
        target.doWork();
    }

    public ThreadBindingRunnable(kf1 target) {
        this.target = target;
    }
}
