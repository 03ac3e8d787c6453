/*
 * Square picker for saturation and value at a fixed hue. A touch maps x to saturation and inverted
 * y to value, both clamped to 0..1. pick stores the pair and redraws; when a ColorPickerView is
 * attached, it also pushes the HSV color and the opacity picker's progress to it. setHue keeps sat
 * and val and picks again with the new hue. onDraw multiplies a vertical white-to-black gradient
 * by a horizontal white-to-hue gradient, then draws a ring at the chosen point.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Saturation (left to right) and value (top to bottom) square for the current hue.
 */
public class SatValPicker extends View {
    /**
     * Optional; without it, pick only redraws.
     */
    public ColorPickerView colorPicker;
    public float hue;
    public float sat = 1.0f;
    public float val = 1.0f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SatValPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHue(float hue) {
        this.hue = hue;
        pick(sat, val);
    }

    public void pick(float sat, float val) {
        this.sat = sat;
        this.val = val;
        invalidate();
        if (colorPicker != null) {
            ColorPickerView.updateColor(colorPicker, Color.HSVToColor(new float[]{hue, sat, val}),
                    colorPicker.opacityPicker.getProgress(), colorPicker.opacityPicker.canUpdateHexVal);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes true for every action except up and cancel, so scrolling stays disabled while the
        // finger is down and is restored when the gesture ends.
        ColorSeekBar.setScrollDisabled(this, event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL);
        // Example: width 200 and x 50 give sat 0.25; height 100 and y 20 give val 1 - 0.2 = 0.8.
        // Touches past an edge clamp to that edge.
        pick(Math.max(0.0f, Math.min(1.0f, event.getX() / getWidth())), 1.0f - Math.max(0.0f, Math.min(1.0f, event.getY() / getHeight())));
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        // With MULTIPLY the square runs from white at the top left to the full hue at the top
        // right and black along the bottom, matching saturation along x and value down y.
        paint.setShader(new ComposeShader(
                new LinearGradient(0, 0, 0, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP),
                new LinearGradient(0, 0, w, 0, Color.WHITE, Color.HSVToColor(new float[]{hue, 1.0f, 1.0f}), Shader.TileMode.CLAMP),
                PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // The ring's color flips at value 0.5 so it stays visible: black over the light upper
        // half, white over the dark lower half.
        paint.setColor(val > 0.5f ? Color.BLACK : Color.WHITE);
        // The ring has a 6 dp radius and, from the line above, a 2 dp stroke.
        canvas.drawCircle(sat * w, (1.0f - val) * h, 6 * getResources().getDisplayMetrics().density, paint);
    }
}
