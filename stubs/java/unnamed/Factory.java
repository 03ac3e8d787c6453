// Stand-in for Dagger's Factory, the Provider that Dagger-generated factories implement.
package unnamed;

public interface Factory<T> extends Provider<T> {
}
