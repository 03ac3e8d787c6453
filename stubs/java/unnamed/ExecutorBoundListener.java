// Stand-in for Google Mobile Ads' listener-with-executor pair under the name ExecutorBoundListener.
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorBoundListener<T> extends ValueHolder<T> {
    public ExecutorBoundListener(T value, Executor executor) {
        super(value, executor);
    }
}
