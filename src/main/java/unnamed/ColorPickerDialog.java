package unnamed;

import android.content.Context;

/**
 * The colour picker dialog (hue, opacity, saturation/value and hex) reporting the picked colour.
 */
public class ColorPickerDialog {
    public final Context context;
    public int color;
    public OnColorSelectedListener onColorSelectedListener;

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
        throw new UnsupportedOperationException("EditingActivity: issue 8");
    }
}
