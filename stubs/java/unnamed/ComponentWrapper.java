// Stand-in for a Dagger-provided wrapper around a component (owner unknown).
package unnamed;

public class ComponentWrapper {
    public ComponentWrapper(InnerComponent component) {
    }
}
