/*
 * Each get pulls a fresh listener source and executor from the two providers and pairs them in a
 * new ExecutorBoundListener, so callers never share an instance.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorProviderFactory implements Factory {

    public final Provider<ListenerSource> lcProvider;
    public final Provider<Executor> executorProvider;

    public ExecutorProviderFactory(Provider<ListenerSource> lcProvider, Provider<Executor> executorProvider) {
        this.lcProvider = lcProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        ListenerSource source = lcProvider.get();
        Executor executor = executorProvider.get();
        ExecutorBoundListener listener = new ExecutorBoundListener<>(source, executor);
        // The listener was just constructed, so this check cannot fail here; it keeps the non-null
        // contract of a @Provides result.
        AppUtils.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
        return listener;
    }
}
