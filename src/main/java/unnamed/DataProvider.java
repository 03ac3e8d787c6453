package unnamed;

/**
 * Each a() returns whatever the wrapped provider yields, cast to lf4.
 */
public final class DataProvider implements e94 {
    public static DataProvider INSTANCE = new DataProvider();

    public final e94<lf4> provider;

    @Override
    public final Object a() {
        return (lf4) provider.a();
    }

    public DataProvider() {
        i94 dataProvider = new i94<>(new of4());
        this.provider = tt0.f(dataProvider);
    }
}
