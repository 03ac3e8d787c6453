/*
 * A horizontal scroll view that can be told to stop claiming touch gestures, so while it is
 * disabled its children receive the whole gesture instead of it becoming a scroll.
 */
package com.mivilix.bannermaker.colornew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ColorPickerCompatHorizontalScrollView extends HorizontalScrollView {
    public boolean scrollDisabled = false;

    public ColorPickerCompatHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollDisabled = false;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the event with the child; otherwise the normal drag-to-scroll
        // detection decides.
        if (this.scrollDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setScrollDisabled(boolean disabled) {
        this.scrollDisabled = disabled;
    }
}
