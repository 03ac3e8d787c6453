/*
 * Handles the storage permission check before a combo template is fetched. When all permissions
 * are granted, it opens the shared download dialog, stores the dialog's views on the activity for
 * later updates, and requests the poster's detail. When any permission is permanently denied, it
 * shows the activity's permission dialog.
 */
package unnamed;

import android.view.View;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bannerlist.ComboListActivity;

import java.util.List;

/**
 * With storage granted, shows the download dialog and asks for the template's detail; the
 * dialog's button opens the editor once the files are in.
 */
public class ComboStoragePermissionListener implements MultiplePermissionsListener {
    public final ComboListActivity activity;
    public final int postId;
    public final int catId;

    public ComboStoragePermissionListener(ComboListActivity activity, int postId, int catId) {
        this.activity = activity;
        this.postId = postId;
        this.catId = catId;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // Reset before the dialog opens, because the dialog reads the flag through a supplier
            // instead of taking its value now.
            activity.downloadFailed = false;
            View view = StoragePermissionListener.showDownloadDialog(activity, () -> activity.downloadFailed, () -> TemplateLauncher.open(
                    activity, activity.adHelper, catId, activity.posterList, activity.textInfos, activity.stickerInfos));
            // Stored on the activity so that showReadyState can later hide the progress view, show
            // the button and change the title.
            activity.progressView = view.findViewById(R.id.loading_view);
            activity.statusText = view.findViewById(R.id.txt_title);
            activity.actionButton = view.findViewById(R.id.btn_edit_temp);
            activity.viewModel.loadPosterInfo(catId, postId);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            ComboListActivity.showPermissionDialog(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
