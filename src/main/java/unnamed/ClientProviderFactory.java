package unnamed;

public final class ClientProviderFactory implements ck3 {
    public final jk3<zm1> clientProvider;

    public ClientProviderFactory(jk3<zm1> jk3) {
        this.clientProvider = jk3;
    }

    @Override
    public final Object get() {
        return new vb2(this.clientProvider.get());
    }
}
