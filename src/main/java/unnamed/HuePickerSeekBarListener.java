/*
 * Passes the hue bar's progress to the picker as its hue.
 */
package unnamed;

import android.widget.SeekBar;

import com.mivilix.bannermaker.colornew.HuePicker;

public class HuePickerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final HuePicker picker;

    public HuePickerSeekBarListener(HuePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // There is no fromUser check, so programmatic progress changes also set the hue.
        picker.setHue(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
