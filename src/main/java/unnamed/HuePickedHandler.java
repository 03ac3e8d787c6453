/*
 * Keeps a ColorPickerView for hue-picked callbacks and declares no methods itself.
 */
package unnamed;

import com.mivilix.bannermaker.colornew.HuePicker;

public class HuePickedHandler implements HuePicker.OnHuePickedListener {
    public final ColorPickerView colorPicker;

    public HuePickedHandler(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }
}
