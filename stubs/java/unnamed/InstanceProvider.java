// Stand-in for javax.inject.Provider under the name InstanceProvider (Dagger-generated copies).
package unnamed;

public interface InstanceProvider<T> extends Provider<T> {
}
