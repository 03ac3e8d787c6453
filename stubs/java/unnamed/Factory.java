// Stand-in for javax.inject.Provider under the name Factory (Dagger-generated copies).
package unnamed;

public interface Factory<T> extends Provider<T> {
}
