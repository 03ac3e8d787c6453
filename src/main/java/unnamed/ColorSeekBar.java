/*
 * A SeekBar that stops the picker's enclosing scroll views from scrolling while it is touched, and
 * lets them scroll again when the touch ends.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.mivilix.bannermaker.colornew.ColorPickerCompatHorizontalScrollView;
import com.mivilix.bannermaker.colornew.ColorPickerCompatScrollView;

public class ColorSeekBar extends SeekBar {
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move events disable scrolling; only up or cancel enable it again, so a
        // cancelled drag does not leave scrolling switched off.
        setScrollDisabled(this, event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL);
        return super.onTouchEvent(event);
    }

    // While a picker is dragged, the picker's scroll views must not take the gesture over.
    public static void setScrollDisabled(View view, boolean disabled) {
        // Walks every ancestor up to the root, so each nested scroll view of either kind is
        // switched.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ColorPickerCompatScrollView) {
                ((ColorPickerCompatScrollView) parent).setScrollDisabled(disabled);
            } else if (parent instanceof ColorPickerCompatHorizontalScrollView) {
                ((ColorPickerCompatHorizontalScrollView) parent).setScrollDisabled(disabled);
            }
        }
    }
}
