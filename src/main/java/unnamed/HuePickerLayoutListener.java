/*
 * Paints the hue bar's track after its first layout. The track is a left-to-right gradient of
 * seven fully saturated, fully bright colours spaced at 60° of hue.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;

import com.mivilix.bannermaker.colornew.HuePicker;

public class HuePickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HuePicker picker;

    public HuePickerLayoutListener(HuePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first means the track is built once and not on every later layout
        // pass.
        picker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] spectrum = new int[7];
        for (int i = 0; i < spectrum.length; i++) {
            // The hues for i = 0 to 6 are 0, 60, …, 300 and 360 % 360 = 0, so red sits at both
            // ends and closes the hue circle.
            spectrum[i] = Color.HSVToColor(new float[]{i * 60.0f % 360.0f, 1.0f, 1.0f});
        }
        picker.setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, spectrum));
    }
}
