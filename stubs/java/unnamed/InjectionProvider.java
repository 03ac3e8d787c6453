// Stand-in for javax.inject.Provider under the name InjectionProvider (Dagger-generated copies).
package unnamed;

public interface InjectionProvider<T> extends Provider<T> {
}
