// Stand-in for a part of a library's host element interfaces (owner unknown).
package unnamed;

public interface HostElement {
}
