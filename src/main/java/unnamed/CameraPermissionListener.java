/*
 * Reacts to a Dexter multi-permission check for one of two screens. Each constructor sets one
 * activity, and the callback picks the screen by whether backgroundActivity is set. When all
 * permissions are granted it opens that screen's camera; when any is permanently denied it shows
 * that screen's permission prompt.
 */
package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mivilix.bannermaker.activity.bgActivity.BackgroundActivity;
import com.mivilix.bannermaker.activity.stickeractivity.StickerImageActivity;

import java.util.List;

/**
 * With the permissions granted, starts the camera for the background or sticker screen.
 */
public class CameraPermissionListener implements MultiplePermissionsListener {
    public BackgroundActivity backgroundActivity;
    public StickerImageActivity stickerActivity;

    public CameraPermissionListener(BackgroundActivity activity) {
        this.backgroundActivity = activity;
    }

    public CameraPermissionListener(StickerImageActivity activity) {
        this.stickerActivity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            if (backgroundActivity != null) {
                BackgroundActivity.openCamera(backgroundActivity);
            } else {
                StickerImageActivity.dispatchTakePictureIntent(stickerActivity);
            }
        }
        // A separate check rather than an else: if a permission is refused but not permanently,
        // neither branch runs and nothing happens.
        if (report.isAnyPermissionPermanentlyDenied()) {
            if (backgroundActivity != null) {
                BackgroundActivity.showPermission(backgroundActivity);
            } else {
                StickerImageActivity.showPermissionRationale(stickerActivity);
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
