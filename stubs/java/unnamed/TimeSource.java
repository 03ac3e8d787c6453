// Stand-in for Firebase sessions' time provider.
package unnamed;

public interface TimeSource {
}
