/*
 * An ImageView that, once ratio is set, takes its height from its measured width so that the view
 * keeps a fixed shape.
 */
package com.mivilix.bannermaker.activity.bgActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DynamicHeightImageView extends ImageView {

    public float ratio = 0.0f;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Zero keeps the normal measurement. Otherwise width 300 with ratio 1.5 gives height 450,
        // overriding the height spec.
        if (ratio != 0.0f) {
            int width = getMeasuredWidth();
            int height = (int) (width * ratio); // Please note that it the "ratio", not the percentage
            setMeasuredDimension(width, height);
        }
    }

    /**
     * No new layout is requested here, so the ratio applies on the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
