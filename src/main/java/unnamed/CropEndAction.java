/*
 * Runs when the crop stream ends and moves to the UI thread, where dialogs may be touched.
 */
package unnamed;

import io.reactivex.functions.Action;

/**
 * Closes the crop's progress dialog.
 */
public class CropEndAction implements Action {
    public final ImageCropFragment fragment;

    public CropEndAction(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A detached fragment has no activity, and then nothing is dismissed.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> {
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
            });
        }
    }
}
