// Stand-in for Play Services' Task.
package unnamed;

public interface Task<T> {
}
