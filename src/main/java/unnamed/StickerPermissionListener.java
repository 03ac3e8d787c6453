/*
 * Handles the result of a Dexter multi-permission request for StickerImageActivity. When all
 * permissions are granted, it starts the activity's LoadJsonTask if saved jsonData is non-empty,
 * then opens a chooser for any image type with request code 9072, so the pick returns to the
 * activity's onActivityResult. A permanently denied permission makes it show the activity's
 * rationale, and a rationale callback simply continues the request.
 */
package unnamed;

import android.content.Intent;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.stickeractivity.StickerImageActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class StickerPermissionListener implements MultiplePermissionsListener {
    public final StickerImageActivity activity;

    public StickerPermissionListener(StickerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            String jsonData = this.activity.preferenceHelper.preferences.getString("jsonData", "");
            // A missing key yields the default empty string, so the task runs only when saved JSON
            // exists.
            if (jsonData != null && !jsonData.equals("")) {
                activity.new LoadJsonTask().execute(new String[0]);
            }
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.select_picture)), 9072);
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            StickerImageActivity.showPermissionRationale(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }
}
