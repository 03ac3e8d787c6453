// Stand-in for Guava's ListenableFuture.
package unnamed;

public interface ListenableFuture<V> {
}
