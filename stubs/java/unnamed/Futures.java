// Stand-in for Guava's Futures.immediateFuture.
package unnamed;

public class Futures {
    public static <V> ListenableFuture<V> immediateFuture(V value) {
        return null;
    }
}
