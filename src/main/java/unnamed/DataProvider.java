package unnamed;

/**
 * Each get() returns whatever the wrapped provider yields, cast to lf4.
 */
public final class DataProvider implements Supplier {
    public static DataProvider INSTANCE = new DataProvider();

    public final Supplier<lf4> provider;

    @Override
    public final Object get() {
        return (lf4) provider.get();
    }

    public DataProvider() {
        SupplierOfInstance dataProvider = new SupplierOfInstance<>(new of4());
        this.provider = Suppliers.memoize(dataProvider);
    }
}
