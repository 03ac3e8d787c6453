// Stand-in for javax.inject.Provider under the name jk3 (Dagger-generated copies).
package unnamed;

public interface jk3<T> extends Provider<T> {
}
