// Stand-in for a library's lifecycle callback that waits for a dialog fragment (owner unknown).
package unnamed;

public class DialogFragmentWatcher {
    public Listener listener;

    public interface Listener {
        void notifyDialog();
    }

    public static class DialogCallback extends FragmentRegistry.LifecycleCallback {
        public FragmentRegistry fragmentManager;
        public DialogFragmentWatcher watcher;
    }
}
