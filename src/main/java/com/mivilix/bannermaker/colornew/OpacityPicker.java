/*
 * A colour seek bar for alpha, ranging from 0 to 255, whose visibility comes from a layout
 * attribute. setOp takes the colour shown in the registered handler's preview and applies it again
 * with the new alpha, passing along the opacity picker's hex-update flag.
 */
package com.mivilix.bannermaker.colornew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import unnamed.AppUtils;
import unnamed.ColorPickerView;
import unnamed.ColorSeekBar;
import unnamed.OpacityPickedHandler;
import unnamed.OpacityPickerSeekBarListener;
import com.mivilix.bannermaker.R;

public class OpacityPicker extends ColorSeekBar {
    public boolean canUpdateHexVal = true;
    public OnOpacityPickedListener onOpacityPickedListener;

    public OpacityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppUtils.dpToPx(context, 200.0f);
        // The range matches an 8-bit alpha channel, from 0 (fully transparent) to 255 (opaque).
        setMax(255);
        setOnSeekBarChangeListener(new OpacityPickerSeekBarListener(this));
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OpacityPicker, 0, 0);
        try {
            // Without the attribute in the layout, the bar is shown.
            if (ta.getBoolean(R.styleable.OpacityPicker_cp_showOpacityBar, true)) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading it throws.
            ta.recycle();
        }
    }

    public void setOp(int alpha) {
        if (this.onOpacityPickedListener != null) {
            OpacityPickedHandler handler = (OpacityPickedHandler) this.onOpacityPickedListener;
            // The preview's background must be a ColorDrawable, or this cast throws.
            ColorDrawable drawable = (ColorDrawable) handler.colorPicker.colorPreview.getBackground();
            if (drawable != null) {
                ColorPickerView.updateColor(handler.colorPicker, drawable.getColor(), alpha, handler.colorPicker.opacityPicker.canUpdateHexVal);
                // The flag is reset after each update, so turning it off affects only the next
                // one.
                handler.colorPicker.opacityPicker.setCanUpdateHexVal(true);
            }
        }
    }

    public void setCanUpdateHexVal(boolean canUpdateHexVal) {
        this.canUpdateHexVal = canUpdateHexVal;
    }

    public void setOnOpacityPickedListener(OnOpacityPickedListener onOpacityPickedListener) {
        this.onOpacityPickedListener = onOpacityPickedListener;
    }

    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    public interface OnOpacityPickedListener {
    }
}
