// Stand-in for a Dagger module holder whose module a provider returns.
package unnamed;

public class ModuleHolder {
    public Object module;
}
