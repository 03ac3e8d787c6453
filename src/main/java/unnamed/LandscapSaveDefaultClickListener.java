/*
 * Saves the landscape canvas at the activity's measured size. The static save renders the sticker
 * view to a bitmap at the given size, closes the dialog and starts the save flow.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

/**
 * Saves the canvas at its measured size, saveWidth × saveHeight.
 */
public class LandscapSaveDefaultClickListener implements View.OnClickListener {
    public final EditingLandscapActivity activity;
    public final AlertDialog dialog;

    public LandscapSaveDefaultClickListener(EditingLandscapActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        save(activity, dialog, activity.saveWidth, activity.saveHeight);
    }

    /**
     * The bitmap must be rendered and stored before saveImageWithDialog runs, because the save
     * flow saves backgroundBitmap.
     */
    public static void save(EditingLandscapActivity activity, AlertDialog dialog, int width, int height) {
        activity.backgroundBitmap = SaveDefaultClickListener.render(EditingLandscapActivity.stickerView, width, height);
        dialog.dismiss();
        EditingLandscapActivity.saveImageWithDialog(activity, true);
    }
}
