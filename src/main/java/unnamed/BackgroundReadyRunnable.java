/*
 * Dismisses the editor's loading dialog if one is showing, then redraws the shared sticker canvas.
 * It touches views, so it must run on the UI thread.
 */
package unnamed;

import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

public class BackgroundReadyRunnable implements Runnable {
    public final EditingLandscapActivity activity;

    public BackgroundReadyRunnable(EditingLandscapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        EditingLandscapActivity.stickerView.invalidate();
    }
}
