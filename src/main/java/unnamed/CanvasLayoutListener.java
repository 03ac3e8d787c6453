/*
 * Waits for the editor's sticker view to be laid out, then sets up the canvas ratio.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

public class CanvasLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EditingLandscapActivity activity;

    public CanvasLayoutListener(EditingLandscapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the setup runs on the first layout only, not on every later layout
        // pass.
        EditingLandscapActivity.stickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.setupCanvasRatio("nonCreated");
    }
}
