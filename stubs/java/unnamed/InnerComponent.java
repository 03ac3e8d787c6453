// Stand-in for a component a Dagger factory wraps (owner unknown).
package unnamed;

public class InnerComponent {
}
