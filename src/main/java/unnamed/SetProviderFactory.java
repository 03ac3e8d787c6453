/*
 * Supplies a set of listeners on each get call. It takes a fresh source and executor from the two
 * injected providers, passes them to ListenerSets.wrapIfEnabled, and throws rather than return a
 * null result.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

public final class SetProviderFactory implements Factory {
    public final Provider<ListenerSource> sourceProvider;
    public final Provider<Executor> executorProvider;
    public SetProviderFactory(final ListenerSets listenerSets, final Provider<ListenerSource> sourceProvider, final Provider<Executor> executorProvider) {
        super();
        this.sourceProvider = sourceProvider;
        this.executorProvider = executorProvider;
    }
    
    @Override
    public final Object get() {
        final Set provideAppListeningSet = ListenerSets.wrapIfEnabled(this.sourceProvider.get(), (Executor)this.executorProvider.get());
        AppUtils.checkNotNull(provideAppListeningSet, "Cannot return null from a non-@Nullable @Provides method");
        return provideAppListeningSet;
    }
}
