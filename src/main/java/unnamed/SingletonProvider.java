/*
 * Holds one shared instance created when the class loads. Its get forwards to a provider made by
 * Tasks.doubleCheck over a DelegatingProvider built from a SingletonModule.
 */
package unnamed;

public final class SingletonProvider implements Provider {
    public static SingletonProvider instance;
    public final Provider<Repository> provider;

    @Override
    public final Object get() {
        return provider.get();
    }

    public SingletonProvider() {
        super();
        this.provider = Tasks.doubleCheck(new DelegatingProvider(new SingletonModule()));
    }

    static {
        instance = new SingletonProvider();
    }
}
