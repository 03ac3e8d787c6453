// Stand-in for javax.inject.Provider under the name ValueProvider (Dagger-generated copies).
package unnamed;

public interface ValueProvider<T> extends Provider<T> {
}
