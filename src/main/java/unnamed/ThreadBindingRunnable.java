package unnamed;

/**
 * Records the running thread on the target before calling a().
 */
public final class ThreadBindingRunnable implements Runnable {
    public final kf1 target;

    @Override
    public final void run() {
        target.b = Thread.currentThread();
        target.a();
    }

    public ThreadBindingRunnable(kf1 target) {
        this.target = target;
    }
}
