// Stand-in for a library's source of a host element (owner unknown).
package unnamed;

public interface HostSource {
    ItemHost getHost();

    boolean isAvailable();

    int getCount();
}
