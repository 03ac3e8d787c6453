/*
 * A colour seek bar for hue that attaches layout and seek-bar listeners when it is constructed.
 * Through setHue it passes a hue to the registered handler's saturation-value picker and hue
 * label.
 */
package com.mivilix.bannermaker.colornew;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.AppUtils;
import unnamed.ColorSeekBar;
import unnamed.HuePickedHandler;
import unnamed.HuePickerLayoutListener;
import unnamed.HuePickerSeekBarListener;

public class HuePicker extends ColorSeekBar {
    public OnHuePickedListener onHuePickedListener;

    public HuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtils.dpToPx(context, 200.0f);
        getViewTreeObserver().addOnGlobalLayoutListener(new HuePickerLayoutListener(this));
        setOnSeekBarChangeListener(new HuePickerSeekBarListener(this));
    }

    public void setHue(float hue) {
        if (this.onHuePickedListener != null) {
            // The listener must be a HuePickedHandler, or this cast throws ClassCastException;
            // with no listener set, the call does nothing.
            HuePickedHandler handler = (HuePickedHandler) this.onHuePickedListener;
            handler.colorPicker.saturationValuePicker.setHue(hue);
            // The int cast truncates, so a hue of 120.7 is shown as "H: 120 °".
            handler.colorPicker.hueText.setText("H: " + ((int) hue) + " \u00b0");
        }
    }

    public void setCanUpdateHexVal(boolean canUpdateHexVal) {
    }

    public void setOnHuePickedListener(OnHuePickedListener onHuePickedListener) {
        this.onHuePickedListener = onHuePickedListener;
    }

    public interface OnHuePickedListener {
    }
}
