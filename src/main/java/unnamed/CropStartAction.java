/*
 * Runs when the crop stream is subscribed and builds the progress dialog on the UI thread.
 */
package unnamed;

import android.app.ProgressDialog;

import com.mivilix.bannermaker.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shows the progress dialog while the crop runs.
 */
public class CropStartAction implements Consumer<Disposable> {
    public final ImageCropFragment fragment;

    public CropStartAction(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Disposable disposable) {
        fragment.requireActivity().runOnUiThread(() -> {
            // Kept on the fragment so CropEndAction can dismiss this same dialog; it cannot be
            // cancelled, so the user waits for the crop to finish.
            fragment.progressDialog = new ProgressDialog(fragment.requireContext());
            fragment.progressDialog.setMessage(fragment.getString(R.string.plzwait));
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.show();
        });
    }
}
