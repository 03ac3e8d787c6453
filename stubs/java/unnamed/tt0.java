// Stand-in for Guava's Futures/Suppliers helpers as R8 merged them (tt0.i = immediateFuture, tt0.f = memoize).
package unnamed;

public class tt0 {
    public static <V> e53<V> i(V value) {
        return null;
    }

    public static <T> e94<T> f(e94<T> supplier) {
        return supplier;
    }
}
