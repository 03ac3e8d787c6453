// Stand-in for the customised xiaopo flying-sticker CanvasView (not served): holds the StickerView sized to the canvas ratio.
package com.xiaopo.flying.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.xiaopo.flying.sticker.StickerView;

import unnamed.CanvasRatio;

public class CanvasView extends FrameLayout {

    public interface a {
        void G();
    }

    public CanvasRatio r;
    public CanvasRatio measuredRatio;
    public final StickerView stickerView;

    public CanvasView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        stickerView = new StickerView(context);
        addView(stickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public void setOnLGetSnapPoster(a listener) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = width, childHeight = height;
        measuredRatio = r;
        if (r != null && r.width > 0 && r.height > 0) {
            float scale = Math.min(width / (float) r.width, height / (float) r.height);
            childWidth = Math.round(r.width * scale);
            childHeight = Math.round(r.height * scale);
        }
        stickerView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    /**
     * A new ratio (set on the field, then invalidate) re-lays out the canvas at once, so the sticker
     * view's size can be read right after.
     */
    @Override
    public void invalidate() {
        if (measuredRatio != r && getWidth() > 0) {
            forceLayout();
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
        super.invalidate();
    }
}
