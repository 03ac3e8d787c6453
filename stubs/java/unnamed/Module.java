// Stand-in for a value a Dagger module provides (owner unknown).
package unnamed;

public class Module {
}
