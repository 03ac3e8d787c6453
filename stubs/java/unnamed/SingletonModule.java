// Stand-in for a Dagger module instance (owner unknown).
package unnamed;

public class SingletonModule {
}
