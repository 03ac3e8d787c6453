/*
 * Draws its children into an offscreen layer and cuts that layer by the mask's alpha before it
 * reaches the screen. setMask swaps the mask and requests a redraw. With a null mask the children
 * show uncut.
 */
package com.mivilix.bannermaker.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children show only where the mask drawable is opaque.
 */
public class MaskableFrameLayout extends FrameLayout {
    public Drawable mask;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable mask) {
        this.mask = mask;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        if (mask != null) {
            // The mask goes into a second layer saved with maskPaint. When that layer is restored,
            // its DST_IN mode keeps the children's pixels only where the mask is opaque.
            canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
            // The bounds are reset on every draw, so the mask always stretches to the current view
            // size.
            mask.setBounds(0, 0, getWidth(), getHeight());
            mask.draw(canvas);
        }
        // Restoring to the first save count pops both layers, the mask layer first.
        canvas.restoreToCount(count);
    }
}
