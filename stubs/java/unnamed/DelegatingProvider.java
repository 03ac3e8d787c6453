// Stand-in for Guava's Suppliers.ofInstance / Dagger's InstanceFactory: a provider of one given instance.
package unnamed;

public class DelegatingProvider<T> extends SupplierOfInstance<T> implements Provider<T> {
    public DelegatingProvider(T instance) {
        super(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
