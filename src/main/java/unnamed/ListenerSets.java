/*
 * Returns a one-element set pairing the value with its executor when the feature flag is true, and
 * an empty set otherwise.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerSets {
    public static <T> Set<ValueHolder<T>> wrapIfEnabled(T value, Executor executor) {
        if (FeatureFlags.enabled.get().booleanValue()) {
            return Collections.singleton(new ValueHolder<>(value, executor));
        } else {
            return Collections.emptySet();
        }
    }
}
