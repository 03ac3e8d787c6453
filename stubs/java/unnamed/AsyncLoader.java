// Stand-in for a Play Services component's asynchronous loader interface.
package unnamed;

public interface AsyncLoader<T> {
    Task<T> load();
}
