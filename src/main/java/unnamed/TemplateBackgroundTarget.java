/*
 * Passes a loaded bitmap to EditingLandscapActivity.applyTemplateBitmap, along with the activity,
 * ratio and mode fixed at construction. onBitmap is the BitmapReadyListener hook it overrides.
 */
package unnamed;

import android.graphics.Bitmap;

import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

public class TemplateBackgroundTarget extends BitmapReadyListener {
    public final EditingLandscapActivity activity;
    public final String ratio;
    public final String mode;

    public TemplateBackgroundTarget(EditingLandscapActivity activity, String ratio, String mode) {
        this.activity = activity;
        this.ratio = ratio;
        this.mode = mode;
    }

    @Override
    public void onBitmap(Bitmap resource) {
        EditingLandscapActivity.applyTemplateBitmap(activity, ratio, resource, mode);
    }
}
