/*
 * Wraps a ColorPickerView in an AlertDialog. setColor gives the starting colour, show builds a
 * fresh picker each time, and OK reads the picker's colour and passes it to onColorPicked.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The colour picker dialog (hue, opacity, saturation/value and hex) reporting the picked colour
 * on OK. The screens attach their listener after show().
 */
public class ColorPickerDialog {
    public final Context context;
    public int color;
    public OnColorSelectedListener onColorSelectedListener;
    public ColorPickerView pickerView;
    public AlertDialog dialog;

    public interface OnColorSelectedListener {
        void onColorSelected(int color, String hex);
    }

    public ColorPickerDialog(Context context) {
        this.context = context;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void show() {
        pickerView = new ColorPickerView(context, null);
        pickerView.setColor(color, true);
        dialog = new AlertDialog.Builder(context)
                .setView(pickerView)
                .setPositiveButton(android.R.string.ok, (d, which) -> onColorPicked(pickerView.getColor()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }

    public void onColorPicked(int picked) {
        color = picked;
        // Full ARGB as eight hex digits, alpha first: 0xFF2196F3 gives "#FF2196F3".
        String hex = String.format("#%08X", picked);
        // The listener is read only when OK is pressed, so a listener set after show still
        // receives the colour.
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(picked, hex);
        }
    }
}
