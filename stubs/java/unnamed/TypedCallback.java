// Stand-in for a library's callback over a value type (owner unknown).
package unnamed;

public interface TypedCallback<T> {
}
