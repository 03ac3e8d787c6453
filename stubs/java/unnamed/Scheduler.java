// Stand-in for a Play Services executor that runs a Callable into a Task.
package unnamed;

import java.util.concurrent.Callable;

public interface Scheduler {
    <T> Task<T> submit(Callable<T> callable);
}
