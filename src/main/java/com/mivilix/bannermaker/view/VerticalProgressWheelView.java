/*
 * Draws a vertical ruler of short horizontal ticks that scrolls as the user drags, with a fixed
 * round-capped marker at the centre. Touch moves adjust scrollOffset and trigger a redraw, and
 * onDraw turns that offset into a tick phase and fades ticks near the top and bottom. Each move
 * also reports its direction to an optional ScrollingListener.
 */
package com.mivilix.bannermaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivilix.bannermaker.R;

import androidx.core.content.ContextCompat;

public class VerticalProgressWheelView extends View {
    /**
     * Reused on every draw so no Rect is allocated there; filled from the canvas clip.
     */
    public final Rect clipBounds = new Rect();

    public int middleLineColor = ContextCompat.getColor(getContext(), R.color.mid_line_color);
    public int strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.key_2);
    public int lineSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.key_20);
    public int lineLength = getContext().getResources().getDimensionPixelSize(R.dimen.wheel_progress_line);
    public Paint linePaint;
    public Paint middleLinePaint;

    /**
     * Grows when the finger moves up and shrinks when it moves down; only its remainder per tick
     * period affects drawing.
     */
    public float scrollOffset;
    public float lastTouchY;
    public boolean isScrolling;

    public ScrollingListener scrollingListener;

    public interface ScrollingListener {
        void onScroll(boolean up);
    }

    public VerticalProgressWheelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(getResources().getColor(R.color.color_progress_wheel_line));

        // Copying linePaint keeps anti-aliasing and stroke style; colour, cap and width are then
        // overridden.
        middleLinePaint = new Paint(linePaint);
        middleLinePaint.setColor(middleLineColor);
        middleLinePaint.setStrokeCap(Paint.Cap.ROUND);
        middleLinePaint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.wheel_middele_progress_line));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Delta is measured from the previous move, not the initial down, because
                // lastTouchY is updated after each step.
                float deltaY = event.getY() - lastTouchY;
                if (deltaY != 0) {
                    if (!isScrolling) {
                        isScrolling = true;
                    }
                    scrollOffset -= deltaY;
                    postInvalidate();
                    lastTouchY = event.getY();
                    if (scrollingListener != null) {
                        // the owning fragment is told whether the wheel moved upwards
                        scrollingListener.onScroll(-deltaY > 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrollingListener != null) {
                    isScrolling = false;
                }
                break;
        }
        // Returning true for every action keeps the later move and up events coming to this view.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.getClipBounds(clipBounds);

        // For example, a 600 px clip with a 30 px tick period gives 20 rows, with any leftover
        // pixels left empty.
        int rowsCount = clipBounds.height() / (lineLength + lineSpacing);
        // The remainder keeps the pattern repeating: with a 30 px period an offset of 70 shifts
        // ticks up by 10 px, and a negative offset shifts them down.
        float offset = scrollOffset % (lineLength + lineSpacing);

        for (int row = 0; row < rowsCount; row++) {
            // lines fade out towards the top and bottom quarters
            if (row < rowsCount / 4) {
                // With 20 rows the fade spans 5 rows, so row 0 is transparent and row 2 gets alpha
                // 102.
                linePaint.setAlpha((int) ((float) row / (rowsCount / 4) * 255));
            } else if (row > rowsCount * 3 / 4) {
                // Row 19 of 20 gets (20 − 19) / 5 × 255 = 51.
                linePaint.setAlpha((int) ((float) (rowsCount - row) / (rowsCount / 4) * 255));
            } else {
                linePaint.setAlpha(255);
            }

            // Each tick is lineSpacing / 2 wide, centred horizontally, at its row's y minus the
            // offset.
            canvas.drawLine(
                clipBounds.centerX() - lineSpacing / 4.0F,
                clipBounds.top + (-offset) + (row) * (lineLength + lineSpacing),
                clipBounds.centerX() + lineSpacing / 4.0F,
                clipBounds.top + (-offset) + (row) * (lineLength + lineSpacing),
                linePaint
            );
        }

        // Drawn last so the marker sits above the ticks at the vertical centre.
        canvas.drawLine(
            clipBounds.centerX() - strokeWidth / 2.0F,
            clipBounds.centerY(),
            clipBounds.centerX() + strokeWidth / 2.0F,
            clipBounds.centerY(),
            middleLinePaint
        );
    }


    public void setMiddleLineColor(int middleLineColor) {
        this.middleLineColor = middleLineColor;
        middleLinePaint.setColor(middleLineColor);
        invalidate();
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }
}
