package unnamed;

public final class SingletonProvider2 implements Supplier {
    /**
     * Created when the class initializes, so the provider chain is built once.
     */
    public static SingletonProvider2 INSTANCE = new SingletonProvider2();

    public final Supplier<ProtoSettings> provider;

    public SingletonProvider2() {
        MeasurementFlags measurementFlags = new MeasurementFlags();

        DelegatingProvider delegatingProvider = new DelegatingProvider<>(measurementFlags);

        provider = Suppliers.memoize(delegatingProvider);
    }

    @Override
    public final Object get() {
        // The cast checks each returned value, and a non-ProtoSettings value throws
        // ClassCastException.
        return (ProtoSettings) provider.get();
    }
}
