// Stand-in for Play Services' Task as OnCompleteListener receives it.
package unnamed;

public interface CompletedTask {
}
