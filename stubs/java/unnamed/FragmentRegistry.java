// Stand-in for androidx FragmentManager's parent, lifecycle dispatcher and FragmentLifecycleCallbacks.
package unnamed;

public class FragmentRegistry {
    public Fragment parent;
    public FragmentLifecycleDispatcher lifecycleDispatcher;

    public abstract static class LifecycleCallback {
    }
}
