/*
 * Receives a loaded bitmap and hands it, with the stored ratio and mode, to
 * EditingLandscapActivity.applyBitmapAndMode. The call goes through runOnUiThread, which runs it
 * at once on the UI thread and posts it there from any other thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

public class ProfileBackgroundTarget extends BitmapReadyListener {
    public final EditingLandscapActivity activity;
    public final String mode;
    public final String ratio;

    public ProfileBackgroundTarget(EditingLandscapActivity activity, String mode, String ratio) {
        this.activity = activity;
        this.mode = mode;
        this.ratio = ratio;
    }

    @Override
    public void onBitmap(Bitmap resource) {
        activity.runOnUiThread(() -> EditingLandscapActivity.applyBitmapAndMode(activity, ratio, resource, mode));
    }
}
