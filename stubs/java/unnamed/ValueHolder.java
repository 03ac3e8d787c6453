// Stand-in for Google Mobile Ads' listener-with-executor pair (zzbzu).
package unnamed;

import java.util.concurrent.Executor;

public class ValueHolder<T> {
    public ValueHolder(T value, Executor executor) {
    }
}
