package unnamed;

import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;

/**
 * Redraws the canvas on the UI thread once a new background is set.
 */
public class BackgroundRunnable implements Runnable {
    public final EditingActivity activity;

    public BackgroundRunnable(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditingActivity.stickerView.invalidate();
    }
}
