// Stand-in for a value a Dagger singleton provides (owner unknown).
package unnamed;

public class Repository {
}
