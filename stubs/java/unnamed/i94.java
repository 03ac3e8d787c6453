// Stand-in for Guava's Suppliers.ofInstance supplier (obfuscated i94).
package unnamed;

public class i94<T> implements e94<T> {
    public final T instance;

    public i94(T instance) {
        this.instance = instance;
    }

    @Override
    public T a() {
        return instance;
    }
}
