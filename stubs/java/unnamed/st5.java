// Stand-in for RxJava 2's Scheduler under the name ImageCropFragment uses: hands the work to the real scheduler it wraps.
package unnamed;

import io.reactivex.Scheduler;

public class st5 extends Scheduler {
    public final Scheduler scheduler;

    public st5(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
