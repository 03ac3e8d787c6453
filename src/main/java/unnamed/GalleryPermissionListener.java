/*
 * Handles the result of the gallery permission request. With every permission granted it opens a
 * chooser for any image, and the pick returns to BackgroundActivity under request code 9072. A
 * permanent denial leads to the activity's permission prompt.
 */
package unnamed;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bgActivity.BackgroundActivity;

import java.util.List;

/**
 * With the permissions granted, opens the image picker for a background (request 9072).
 */
public class GalleryPermissionListener implements MultiplePermissionsListener {
    public final BackgroundActivity activity;

    public GalleryPermissionListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // 9072 is the request code that onActivityResult must match to receive the chosen
            // image.
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.select_picture)), 9072);
        }
        // The two checks are independent. A partial grant with one permanent denial skips the
        // picker and shows only the prompt.
        if (report.isAnyPermissionPermanentlyDenied()) {
            BackgroundActivity.showPermission(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // No rationale is shown. The request simply continues, so the system dialog appears again.
        token.continuePermissionRequest();
    }
}
