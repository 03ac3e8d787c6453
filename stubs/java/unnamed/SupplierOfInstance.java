// Stand-in for Guava's Suppliers.ofInstance supplier (SupplierOfInstance).
package unnamed;

/**
 * Unlike Guava's, this stub keeps Object's identity-based equals, hashCode and toString, and is
 * not Serializable.
 */
public class SupplierOfInstance<T> implements Supplier<T> {
    public final T instance;

    public SupplierOfInstance(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
