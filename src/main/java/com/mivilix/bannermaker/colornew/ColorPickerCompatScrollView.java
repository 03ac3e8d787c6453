/*
 * A vertical scroll view whose touch interception can be switched off with setScrollDisabled, so
 * children keep the gestures that would otherwise start a scroll.
 */
package com.mivilix.bannermaker.colornew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ColorPickerCompatScrollView extends ScrollView {
    /**
     * Public, so it can also be set directly; it is read on every intercepted touch.
     */
    public boolean scrollDisabled = false;

    public ColorPickerCompatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollDisabled = false;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.scrollDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setScrollDisabled(boolean disabled) {
        this.scrollDisabled = disabled;
    }
}
