/*
 * Parses the hex text typed into a colour field and pushes the result into a ColorPickerView,
 * unless the picker has flagged the change as its own. The text gets a "#" prefix and goes to
 * Color.parseColor. Text that cannot be parsed only has its stack trace printed, and the picker
 * keeps its current colour.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class ColorTextWatcher implements TextWatcher {
    public final ColorPickerView picker;

    public ColorTextWatcher(ColorPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ColorPickerView target;
        // The flag covers exactly one callback and is cleared here. The picker can set it before
        // writing the field itself, so its own write does not loop back into setColor.
        if (this.picker.ignoreTextChange) {
            this.picker.ignoreTextChange = false;
        } else {
            String hex = editable.toString();
            if (this.picker == null) {
                throw null;
            } else {
                try {
                    int color = Color.parseColor("#" + hex);
                    // eight hex digits while the alpha control is hidden: drop the alpha part
                    if (this.picker.opacityPicker.getVisibility() == View.VISIBLE || hex.length() != 8) {
                        target = this.picker;
                    } else {
                        // For example, "FF112233" becomes "#112233" and is parsed as a six-digit
                        // colour with full opacity.
                        color = Color.parseColor("#" + hex.substring(2));
                        target = this.picker;
                    }
                    target.setColor(color, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
