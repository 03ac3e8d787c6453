/*
 * A Provider whose get asks clientProvider for a fresh client each time and wraps it in a new vb2.
 */
package unnamed;

public final class ClientProviderFactory implements Provider {
    public final Provider<zm1> clientProvider;

    public ClientProviderFactory(Provider<zm1> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        return new vb2(this.clientProvider.get());
    }
}
