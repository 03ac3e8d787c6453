/*
 * Sends a colour chosen in the picker back from the background screen as its result.
 */
package unnamed;

import com.mivilix.bannermaker.activity.bgActivity.BackgroundActivity;

/**
 * Returns the picked colour to the background screen's caller as "#RRGGBB".
 */
public class ColorPickerCallback implements ColorPickerDialog.OnColorSelectedListener {
    public final BackgroundActivity activity;

    public ColorPickerCallback(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color, String hex) {
        // The mask drops alpha, so 0x802196F3 becomes "#2196F3" and any opacity picked is not
        // kept.
        activity.hexColorValue = String.format("#%06X", color & 0xFFFFFF);
        activity.setResultUri(null, activity.hexColorValue);
    }
}
