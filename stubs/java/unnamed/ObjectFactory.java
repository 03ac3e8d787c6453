// Stand-in for Dagger's Factory under the name ObjectFactory.
package unnamed;

public interface ObjectFactory<T> extends Provider<T> {
}
