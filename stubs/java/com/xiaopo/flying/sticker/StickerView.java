// Stand-in for the customised xiaopo flying-sticker StickerView (not served): the layers, selection and background of the canvas.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundStyle;
import unnamed.StickerLayer;

public class StickerView extends FrameLayout {

    public interface b {
        void a(StickerLayer sticker);

        void b();

        void c(StickerLayer sticker);

        void d(StickerLayer sticker);

        void e(StickerLayer sticker);

        void f(StickerLayer sticker);

        void g(StickerLayer sticker);

        void h(StickerLayer sticker);

        void i(StickerLayer sticker);

        void j(StickerLayer sticker);
    }

    public StickerLayer n0;
    public boolean o0;
    public boolean p0;
    public b q0;
    public final List<StickerLayer> stickers = new ArrayList<>();
    public boolean gridEnabled, showHelpers = true, drawMode, dispatchToChild, effect;
    public BackgroundStyle backgroundStyle = BackgroundStyle.COLOR;
    public int bgColor = 0xFFFFFFFF, bgOpacity = 255, effectAlpha = 255;
    public Bitmap bg, backgroundEffect;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        paint.setAlpha(255);
        if (backgroundStyle == BackgroundStyle.BACKGROUND && bg != null) {
            paint.setAlpha(bgOpacity);
            canvas.drawBitmap(bg, null, rect, paint);
        } else {
            paint.setColor(bgColor);
            paint.setAlpha(bgOpacity);
            canvas.drawRect(rect, paint);
        }
        if (effect && backgroundEffect != null) {
            paint.setAlpha(effectAlpha);
            canvas.drawBitmap(backgroundEffect, null, rect, paint);
        }
        for (StickerLayer sticker : stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
    }

    public List<StickerLayer> getStickers() {
        return stickers;
    }

    public StickerLayer getCurrentSticker() {
        return n0;
    }

    public void a(StickerLayer sticker, int order, int width, int height, float x, float y, float density, double rotation, boolean select) {
        throw new UnsupportedOperationException("EditingActivity: issue 7");
    }

    public void b(StickerLayer sticker, int position) {
        throw new UnsupportedOperationException("EditingActivity: issue 7");
    }

    public void d(StickerLayer sticker) {
        throw new UnsupportedOperationException("EditingActivity: issue 7");
    }

    public void H(float dx, float dy) {
        throw new UnsupportedOperationException("EditingActivity: issue 7");
    }

    public void B(float value) {
        throw new UnsupportedOperationException("EditingActivity: issue 7");
    }

    public void x() {
        stickers.clear();
        n0 = null;
        invalidate();
    }

    public void y(int order) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).order == order) {
                if (n0 == stickers.get(i)) {
                    n0 = null;
                }
                stickers.remove(i);
            }
        }
        invalidate();
    }

    public void z(StickerLayer sticker) {
        invalidate();
    }

    public void t(boolean show) {
        showHelpers = show;
        invalidate();
    }

    public void u(boolean grid) {
        gridEnabled = grid;
        invalidate();
    }

    public void I(boolean draw) {
        drawMode = draw;
        invalidate();
    }

    public void setDispatchToChild(boolean dispatch) {
        dispatchToChild = dispatch;
    }

    public void setBackgroundStyle(BackgroundStyle style) {
        backgroundStyle = style;
        invalidate();
    }

    public void setBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setBgOpacity(int opacity) {
        bgOpacity = opacity;
        invalidate();
    }

    public void setBg(Bitmap bitmap) {
        bg = bitmap;
        invalidate();
    }

    public void setEffect(boolean on) {
        effect = on;
    }

    public boolean getEffect() {
        return effect;
    }

    public void setBackgroundEffect(Bitmap bitmap) {
        backgroundEffect = bitmap;
    }

    public void setBackgroudEffectAlpha(int alpha) {
        effectAlpha = alpha;
    }

    public void deleteSticker(StickerLayer sticker) {
        stickers.remove(sticker);
        if (n0 == sticker) {
            n0 = null;
        }
        invalidate();
    }

    public void setStickerVisibility(StickerLayer sticker) {
        invalidate();
    }

    public void selectSticker(StickerLayer sticker) {
        n0 = sticker;
        invalidate();
    }
}
