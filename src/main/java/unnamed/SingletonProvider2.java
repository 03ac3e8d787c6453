package unnamed;

public final class SingletonProvider2 implements e94 {
    /**
     * Created when the class initializes, so the provider chain is built once.
     */
    public static SingletonProvider2 INSTANCE = new SingletonProvider2();

    public final e94<ProtoSettings> provider;

    public SingletonProvider2() {
        MeasurementFlags measurementFlags = new MeasurementFlags();

        DelegatingProvider delegatingProvider = new DelegatingProvider<>(measurementFlags);

        provider = tt0.f(delegatingProvider);
    }

    @Override
    public final Object a() {
        // The cast checks each returned value, and a non-ProtoSettings value throws
        // ClassCastException.
        return (ProtoSettings) provider.a();
    }
}
