// Stand-in for androidx FragmentManager's package-private parent and lifecycle dispatcher.
package unnamed;

public class FragmentRegistry {
    public Fragment parent;
    public FragmentLifecycleDispatcher lifecycleDispatcher;
}
