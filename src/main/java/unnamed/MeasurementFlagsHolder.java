/*
 * Provides a shared instance whose get() returns ProtoSettings through a supplier built by
 * Suppliers.memoize around a DelegatingProvider over a fresh MeasurementFlags; get() casts that
 * supplier's result.
 */
package unnamed;

public final class MeasurementFlagsHolder implements Supplier {
    public static MeasurementFlagsHolder INSTANCE = new MeasurementFlagsHolder();

    public final Supplier<ProtoSettings> provider;

    public MeasurementFlagsHolder() {
        MeasurementFlags measurementFlags = new MeasurementFlags();

        DelegatingProvider delegatingProvider = new DelegatingProvider<>(measurementFlags);

        provider = Suppliers.memoize(delegatingProvider);
    }

    @Override
    public final Object get() {
        return (ProtoSettings) provider.get();
    }
}
