/*
 * Export choice that takes its width and height from a two-part size array and runs the same save
 * as the default choice.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;

/**
 * Saves the canvas at the design's own size, the "width:height" of its ratio.
 */
public class SaveRatioClickListener implements View.OnClickListener {
    public final EditingActivity activity;
    public final String[] size;
    public final AlertDialog dialog;

    public SaveRatioClickListener(EditingActivity activity, String[] size, AlertDialog dialog) {
        this.activity = activity;
        this.size = size;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // size[0] and size[1] must be integer text such as "1080" and "1920". Non-numeric text
        // throws NumberFormatException before anything is rendered or dismissed.
        SaveDefaultClickListener.save(activity, dialog, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
    }
}
