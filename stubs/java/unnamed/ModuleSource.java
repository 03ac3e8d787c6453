// Stand-in for a Dagger module exposing a Module value.
package unnamed;

public class ModuleSource {
    public Module value;
}
