package unnamed;

import androidx.fragment.app.DialogFragment;

import com.mivilix.bannermaker.R;

/**
 * A "please wait" spinner that the user cannot dismiss, shown while a saved image is deleted.
 */
public class ProgressDialogFragment extends DialogFragment {

    public ProgressDialogFragment() {
        super(R.layout.dialog_progress);
    }

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setCancelable(false);
        return fragment;
    }
}
