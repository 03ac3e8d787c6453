/*
 * Passes every progress change, from the user or from code, to OpacityPicker.setOp; touch start
 * and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.mivilix.bannermaker.colornew.OpacityPicker;

public class OpacityPickerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final OpacityPicker picker;

    public OpacityPickerSeekBarListener(OpacityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        picker.setOp(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
