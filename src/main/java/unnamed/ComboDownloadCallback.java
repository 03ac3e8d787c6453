/*
 * Receives the result of a combo template's file download. Success switches the download dialog to
 * its ready state; failure hands over to the activity's error display.
 */
package unnamed;

import android.view.View;

import com.mivilix.bannermaker.activity.bannerlist.ComboListActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Once a combo template's files are in, points its stickers at them and shows the ready state.
 */
public class ComboDownloadCallback implements DownloadManager.Callback {
    public final ComboListActivity activity;
    public final ArrayList urls;

    public ComboDownloadCallback(ComboListActivity activity, ArrayList urls) {
        this.activity = activity;
        this.urls = urls;
    }

    public static void showReadyState(ComboListActivity activity) {
        // The stickers are pointed at local files before the edit button appears, so the editor
        // that button opens finds them.
        TemplateLauncher.useLocalStickers(activity, activity.stickerInfos);
        activity.progressView.setVisibility(View.GONE);
        activity.actionButton.setVisibility(View.VISIBLE);
        activity.statusText.setText("Ready to edit template");
    }

    @Override
    public void onDownloadComplete(ArrayList<File> files) {
        showReadyState(activity);
    }

    @Override
    public void onDownloadFailed(NetworkError error) {
        activity.showDownloadError();
    }
}
