// Stand-in for Guava's Suppliers.memoize.
package unnamed;

public class Suppliers {
    public static <T> Supplier<T> memoize(Supplier<T> supplier) {
        return supplier;
    }
}
