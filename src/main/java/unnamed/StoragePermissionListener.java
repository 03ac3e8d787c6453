/*
 * Handles a storage-permission result for one of two hosts, chosen by which constructor was used.
 * For the sticker activity, a full grant builds the pager once thumbnails exist. For the banner
 * list, a full grant shows the download dialog, gives its views to the activity and starts loading
 * the poster's detail. In either case, a permanent denial shows that host's permission dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNew;
import com.mivilix.bannermaker.activity.stickeractivity.StickerImageActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * With storage granted, shows the download dialog and asks for the template's detail; the
 * dialog's button opens the editor once the files are in.
 */
public class StoragePermissionListener implements MultiplePermissionsListener {
    public final BannerListActivityNew activity;
    public final int postId;
    public final int catId;

    public StickerImageActivity stickerActivity;

    public StoragePermissionListener(StickerImageActivity stickerActivity) {
        // Leaves activity null and both ids 0. The non-null stickerActivity then selects the
        // sticker branch in onPermissionsChecked.
        this(null, 0, 0);
        this.stickerActivity = stickerActivity;
    }

    public StoragePermissionListener(BannerListActivityNew activity, int postId, int catId) {
        this.activity = activity;
        this.postId = postId;
        this.catId = catId;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (stickerActivity != null) {
            if (report.areAllPermissionsGranted() && !stickerActivity.thumbnails.isEmpty()) {
                stickerActivity.setupViewPager();
            }
            if (report.isAnyPermissionPermanentlyDenied()) {
                StickerImageActivity.showPermissionRationale(stickerActivity);
            }
            // Returning here keeps the banner-list branch, which reads the null activity, from
            // running.
            return;
        }
        if (report.areAllPermissionsGranted()) {
            // The flag is cleared before the dialog is shown. The supplier reads it only when the
            // button is clicked, so a failure reported during the download still stops the editor
            // from opening.
            activity.downloadFailed = false;
            View view = showDownloadDialog(activity, () -> activity.downloadFailed, () -> TemplateLauncher.open(activity,
                    activity.adHelper, catId, activity.posterList, activity.textInfos, activity.stickerInfos));
            // These views are handed to the activity before loadPosterInfo starts.
            activity.downloadProgress = view.findViewById(R.id.loading_view);
            activity.statusText = view.findViewById(R.id.txt_title);
            activity.actionButton = view.findViewById(R.id.btn_edit_temp);
            activity.viewModel.loadPosterInfo(catId, postId);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            BannerListActivityNew.showPermissionDialog(activity);
        }
    }

    /** The download dialog, shown; its button closes it and opens the editor unless the download failed. */
    public static View showDownloadDialog(Activity activity, BooleanSupplier failed, Runnable openEditor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.resorce_downloading, null);
        // Because the dialog is not cancelable, only its button closes it.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        view.findViewById(R.id.btn_edit_temp).setOnClickListener(v -> {
            dialog.dismiss();
            if (!failed.getAsBoolean()) {
                openEditor.run();
            }
        });
        dialog.show();
        return view;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continues the request at once, without showing a rationale first.
        token.continuePermissionRequest();
    }
}
