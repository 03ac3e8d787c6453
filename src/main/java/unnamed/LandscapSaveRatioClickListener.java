/*
 * On a tap, parses the first two entries of size as integer width and height and passes them, with
 * the dialog, to the save routine shared with LandscapSaveDefaultClickListener.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

/**
 * Saves the canvas at the design's own size, the "width:height" of its ratio.
 */
public class LandscapSaveRatioClickListener implements View.OnClickListener {
    public final EditingLandscapActivity activity;
    public final String[] size;
    public final AlertDialog dialog;

    public LandscapSaveRatioClickListener(EditingLandscapActivity activity, String[] size, AlertDialog dialog) {
        this.activity = activity;
        this.size = size;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Integer.parseInt throws NumberFormatException for a non-numeric entry, and size needs at
        // least two entries or the array access throws.
        LandscapSaveDefaultClickListener.save(activity, dialog, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
    }
}
