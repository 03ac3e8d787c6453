// Stand-in for uz.shift LineColorPicker's listener (not served).
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
