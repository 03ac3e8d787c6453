package unnamed;

import android.view.ViewTreeObserver;

import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;

/**
 * Sizes the canvas to the design's ratio once the editor's first layout has run, then stops
 * listening.
 */
public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EditingActivity activity;

    public LayoutReadyListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        EditingActivity.stickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.setCanvasRatio("nonCreated");
    }
}
