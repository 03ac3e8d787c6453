// Stand-in for Guava's ListenableFuture (obfuscated e53).
package unnamed;

public interface e53<V> {
}
