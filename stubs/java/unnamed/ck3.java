// Stand-in for javax.inject.Provider under the name ck3 (Dagger-generated copies).
package unnamed;

public interface ck3<T> extends Provider<T> {
}
