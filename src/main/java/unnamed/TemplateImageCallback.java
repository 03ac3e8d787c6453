package unnamed;

import android.graphics.Bitmap;

import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;

/**
 * Hands a saved frame's loaded background image to the editor on its UI thread.
 */
public class TemplateImageCallback extends BitmapReadyListener {
    public final EditingActivity activity;
    public final String tag;
    public final String ratio;

    public TemplateImageCallback(EditingActivity activity, String tag, String ratio) {
        this.activity = activity;
        this.tag = tag;
        this.ratio = ratio;
    }

    @Override
    public void onBitmap(Bitmap resource) {
        activity.runOnUiThread(() -> EditingActivity.onBackgroundLoaded(activity, ratio, resource, tag));
    }
}
