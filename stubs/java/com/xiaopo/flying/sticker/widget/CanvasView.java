// Stand-in for the customised xiaopo flying-sticker CanvasView (not served): holds the StickerView sized to the canvas ratio.
package com.xiaopo.flying.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.xiaopo.flying.sticker.StickerView;

import unnamed.CanvasRatio;

public class CanvasView extends FrameLayout {

    public interface OnGetSnapPosterListener {
        void onGetSnapPoster();
    }

    public CanvasRatio ratio;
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

    public void setOnLGetSnapPoster(OnGetSnapPosterListener listener) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = width, childHeight = height;
        measuredRatio = ratio;
        if (ratio != null && ratio.width > 0 && ratio.height > 0) {
            float scale = Math.min(width / (float) ratio.width, height / (float) ratio.height);
            childWidth = Math.round(ratio.width * scale);
            childHeight = Math.round(ratio.height * scale);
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
        if (measuredRatio != ratio && getWidth() > 0) {
            forceLayout();
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
        super.invalidate();
    }
}
