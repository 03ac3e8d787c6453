package unnamed;

/**
 * Every method throws NoSuchMethodError, so callers must never reach this source.
 */
public final class UnsupportedStub implements HostSource {
    @Override
    public final ItemHost getHost() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isAvailable() {
        throw new NoSuchMethodError();
    }

    @Override
    public final int getCount() {
        throw new NoSuchMethodError();
    }
}
