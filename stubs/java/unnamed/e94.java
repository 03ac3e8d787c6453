// Stand-in for Guava's Supplier (obfuscated e94, a() = get()).
package unnamed;

public interface e94<T> {
    T a();
}
