/*
 * Holds a ColorPickerView for OpacityPicker's picked-opacity callback and declares no methods of
 * its own.
 */
package unnamed;

import com.mivilix.bannermaker.colornew.OpacityPicker;

public class OpacityPickedHandler implements OpacityPicker.OnOpacityPickedListener {
    public final ColorPickerView colorPicker;

    public OpacityPickedHandler(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }
}
