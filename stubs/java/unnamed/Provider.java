// Stand-in for javax.inject.Provider, as the Dagger-generated copies use it.
package unnamed;

public interface Provider<T> {
    T get();
}
