/*
 * Holds the editor, ratio and tag until the bitmap arrives. onBitmap then moves to the UI thread
 * and passes all four values to EditingActivity.onBackgroundBitmapLoaded.
 */
package unnamed;

import android.graphics.Bitmap;

import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;

/**
 * Hands a template's loaded background bitmap to the editor on its UI thread.
 */
public class TemplateLoadCallback extends BitmapReadyListener {
    public final EditingActivity activity;
    public final String ratio;
    public final String tag;

    public TemplateLoadCallback(EditingActivity activity, String ratio, String tag) {
        this.activity = activity;
        this.ratio = ratio;
        this.tag = tag;
    }

    @Override
    public void onBitmap(Bitmap resource) {
        // runOnUiThread runs the call at once if it is already on the UI thread, and otherwise
        // queues it there.
        activity.runOnUiThread(() -> EditingActivity.onBackgroundBitmapLoaded(activity, ratio, resource, tag));
    }
}
