package unnamed;

public final class ExecuteTask implements Runnable {
        public final TaskScheduler scheduler;
        public final TaskSource source;

        public ExecuteTask(TaskScheduler scheduler, TaskSource source) {
            this.scheduler = scheduler;
            this.source = source;
        }

        @Override
        public final void run() {
            TaskScheduler scheduler = this.scheduler;
            TaskSource source = this.source;
            scheduler.executor.execute(new ScheduledTask(scheduler, source));
        }
    }
