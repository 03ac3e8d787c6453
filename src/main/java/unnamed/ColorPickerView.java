/*
 * Lays out the picker's parts and keeps them in step. The hue and opacity listeners and the hex
 * text watcher feed colours back in. updateColor paints the preview swatch, and getColor reads
 * that swatch as the current colour. setColor splits a colour into hue, saturation, value and
 * alpha for the bars and the square.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.colornew.HuePicker;
import com.mivilix.bannermaker.colornew.OpacityPicker;

/**
 * The colour picker's views: saturation/value square, hue and opacity bars, preview and hex text.
 */
public class ColorPickerView extends LinearLayout {
    public SatValPicker saturationValuePicker;
    public HuePicker huePicker;
    public OpacityPicker opacityPicker;
    public TextView hueText;
    public View colorPreview;
    public EditText hexText;
    public boolean ignoreTextChange;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.color_picker_view, this);
        saturationValuePicker = findViewById(R.id.sat_val_picker);
        huePicker = findViewById(R.id.hue_picker);
        opacityPicker = findViewById(R.id.opacity_picker);
        hueText = findViewById(R.id.txt_hue);
        colorPreview = findViewById(R.id.color_preview);
        hexText = findViewById(R.id.edt_hex);
        saturationValuePicker.colorPicker = this;
        huePicker.setOnHuePickedListener(new HuePickedHandler(this));
        opacityPicker.setOnOpacityPickedListener(new OpacityPickedHandler(this));
        hexText.addTextChangedListener(new ColorTextWatcher(this));
        setColor(Color.WHITE, true);
    }

    public static void updateColor(ColorPickerView picker, int color, int alpha, boolean updateHex) {
        // Keeps the low 24 RGB bits and puts alpha on top: colour 0xFF2196F3 with alpha 128 gives
        // 0x802196F3.
        int argb = (alpha << 24) | (color & 0xFFFFFF);
        picker.colorPreview.setBackground(new ColorDrawable(argb));
        if (updateHex) {
            // Set before setText, because setText notifies the ColorTextWatcher added in the
            // constructor; the flag marks this change as coming from code.
            picker.ignoreTextChange = true;
            // With the opacity bar hidden, the text shows only RRGGBB, for example "2196F3"
            // instead of "802196F3".
            picker.hexText.setText(picker.opacityPicker.getVisibility() == VISIBLE
                    ? String.format("%08X", argb) : String.format("%06X", argb & 0xFFFFFF));
        }
    }

    // The bars follow the colour without rewriting the hex text, unless updateHex asks for it.
    public void setColor(int color, boolean updateHex) {
        float[] hsv = new float[3];
        // colorToHSV gives a hue from 0 to 360 and a saturation and value from 0 to 1; the hue bar
        // gets the hue truncated, so 207.4 becomes 207.
        Color.colorToHSV(color, hsv);
        opacityPicker.setCanUpdateHexVal(false);
        saturationValuePicker.sat = hsv[1];
        saturationValuePicker.val = hsv[2];
        huePicker.setProgress((int) hsv[0]);
        saturationValuePicker.setHue(hsv[0]);
        opacityPicker.setProgress(Color.alpha(color));
        opacityPicker.setCanUpdateHexVal(true);
        updateColor(this, color, Color.alpha(color), updateHex);
    }

    public int getColor() {
        return ((ColorDrawable) colorPreview.getBackground()).getColor();
    }
}
