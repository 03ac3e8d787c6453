// Stand-in for a library's lifecycle callback that waits for a dialog fragment (owner unknown).
package unnamed;

import androidx.fragment.app.FragmentManager;

public class DialogFragmentWatcher {
    public Listener listener;

    public interface Listener {
        void notifyDialog();
    }

    public static class DialogCallback extends FragmentManager.FragmentLifecycleCallbacks {
        public FragmentRegistry fragmentManager;
        public DialogFragmentWatcher watcher;
    }
}
