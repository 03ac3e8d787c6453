// Stand-in for androidx DialogFragment, as the lifecycle-dispatcher copy names it.
package unnamed;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
