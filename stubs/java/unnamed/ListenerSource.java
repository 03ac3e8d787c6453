// Stand-in for a Google Mobile Ads listener a listener set wraps.
package unnamed;

public interface ListenerSource {
}
