// Stand-in for a Play Services scheduler holding the executor tasks run on.
package unnamed;

import java.util.concurrent.Executor;

public class TaskScheduler {
    public Executor executor;
}
