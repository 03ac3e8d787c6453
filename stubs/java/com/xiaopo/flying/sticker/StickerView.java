// Stand-in for the customised xiaopo flying-sticker StickerView (not served): the layers, selection and background of the canvas.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundStyle;
import unnamed.ImageSticker;
import unnamed.StickerLayer;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(StickerLayer sticker);

        void onBlankAreaTouched();

        void onStickerDeleted(StickerLayer sticker);

        void onStickerDragFinished(StickerLayer sticker);

        void onStickerZoomFinished(StickerLayer sticker);

        void onStickerDoubleTapped(StickerLayer sticker);

        /**
         * Nothing in this stub calls onStickerFlipped, as it draws no corner icons; in
         * flying-sticker the flip icon raises it.
         */
        void onStickerFlipped(StickerLayer sticker);

        void onStickerTouchedDown(StickerLayer sticker);

        void onStickerClicked(StickerLayer sticker);

        void onStickerReordered(StickerLayer sticker);
    }

    public StickerLayer currentSticker;
    public boolean locked;
    public boolean constrained;
    public OnStickerOperationListener onStickerOperationListener;
    public final List<StickerLayer> stickers = new ArrayList<>();
    public boolean gridEnabled, showHelpers = true, effect;
    public BackgroundStyle backgroundStyle = BackgroundStyle.COLOR;
    public int bgColor = 0xFFFFFFFF, bgOpacity = 255, effectAlpha = 255;
    public Bitmap bg, backgroundEffect;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint helperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX, lastY, lastDistance, lastAngle;
    public int gesture;
    public long lastTapTime;
    public StickerLayer lastTapped;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWillNotDraw(false);
        helperPaint.setStyle(Paint.Style.STROKE);
        helperPaint.setStrokeWidth(2f);
        helperPaint.setColor(0xFF2196F3);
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
        if (gridEnabled) {
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(getWidth() * i / 3f, 0, getWidth() * i / 3f, getHeight(), helperPaint);
                canvas.drawLine(0, getHeight() * i / 3f, getWidth(), getHeight() * i / 3f, helperPaint);
            }
        }
        if (showHelpers && currentSticker != null && stickers.contains(currentSticker)) {
            float[] box = {0, 0, currentSticker.localWidth(), 0, currentSticker.localWidth(), currentSticker.localHeight(), 0, currentSticker.localHeight()};
            currentSticker.matrix.mapPoints(box);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(box[i], box[i + 1], box[(i + 2) % 8], box[(i + 3) % 8], helperPaint);
            }
        }
    }

    /**
     * One finger selects and drags the topmost visible layer under it, two fingers scale and rotate
     * it; a locked layer (or lock-all) is selected but not moved. A touch on no layer is left to
     * the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentSticker = null;
                for (int i = stickers.size() - 1; i >= 0 && currentSticker == null; i--) {
                    if (stickers.get(i).visible && stickers.get(i).contains(event.getX(), event.getY())) {
                        currentSticker = stickers.get(i);
                    }
                }
                invalidate();
                if (currentSticker == null) {
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onBlankAreaTouched();
                    }
                    return false;
                }
                gesture = 0;
                lastX = event.getX();
                lastY = event.getY();
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedDown(currentSticker);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                lastAngle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null || currentSticker.locked || locked) {
                    return true;
                }
                if (event.getPointerCount() > 1) {
                    float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                    currentSticker.postScale(distance / lastDistance);
                    float[] centre = currentSticker.getMappedCenter();
                    currentSticker.matrix.postRotate(angle - lastAngle, centre[0], centre[1]);
                    lastDistance = distance;
                    lastAngle = angle;
                    gesture = 2;
                } else {
                    currentSticker.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    gesture = Math.max(gesture, 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentSticker != null && onStickerOperationListener != null) {
                    if (gesture == 2) {
                        onStickerOperationListener.onStickerZoomFinished(currentSticker);
                    } else if (gesture == 1) {
                        onStickerOperationListener.onStickerDragFinished(currentSticker);
                    } else if (currentSticker == lastTapped && event.getEventTime() - lastTapTime < 300) {
                        onStickerOperationListener.onStickerDoubleTapped(currentSticker);
                    } else {
                        onStickerOperationListener.onStickerClicked(currentSticker);
                    }
                }
                lastTapped = gesture == 0 ? currentSticker : null;
                lastTapTime = event.getEventTime();
                return true;
            default:
                return true;
        }
    }

    public List<StickerLayer> getStickers() {
        return stickers;
    }

    public StickerLayer getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Puts a loaded layer on top with its box's top-left at (x, y), turned by rotation degrees
     * about its centre, and makes it the current one. Loading, so no add callback.
     */
    public void placeSticker(StickerLayer sticker, int order, int width, int height, float x, float y, float density, double rotation, boolean select) {
        sticker.id = sticker.order = order;
        sticker.matrix.reset();
        sticker.matrix.postTranslate(x, y);
        sticker.matrix.postRotate((float) rotation, x + sticker.localWidth() / 2f, y + sticker.localHeight() / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    /**
     * Adds a new layer at the centre (an image scaled to fit half the canvas), tells the callback,
     * then makes it the current one.
     */
    public void addSticker(StickerLayer sticker, int position) {
        // position is ignored here and the layer is always centred; flying-sticker's
        // addSticker(sticker, position) places it by its Sticker.Position flags, and before layout
        // it posts the add rather than running it at width 0 as this stub does.
        if (sticker instanceof ImageSticker && getWidth() > 0) {
            sticker.postScale(Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) / 2f);
        }
        float[] centre = sticker.getMappedCenter();
        sticker.matrix.postTranslate(getWidth() / 2f - centre[0], getHeight() / 2f - centre[1]);
        stickers.add(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        currentSticker = sticker;
        invalidate();
    }

    /**
     * Adds a new layer at the centre with the next id and order: the top layer's id + 1, or 0.
     */
    public void addSticker(StickerLayer sticker) {
        sticker.id = sticker.order = stickers.isEmpty() ? 0 : stickers.get(stickers.size() - 1).id + 1;
        addSticker(sticker, 1);
    }

    public void moveCurrentSticker(float dx, float dy) {
        if (currentSticker != null) {
            currentSticker.matrix.postTranslate(dx, dy);
            invalidate();
        }
    }

    /**
     * Turns the current layer to the given angle in degrees about its centre.
     */
    public void rotateCurrentSticker(float angle) {
        if (currentSticker != null) {
            float[] centre = currentSticker.getMappedCenter();
            currentSticker.matrix.postRotate(angle - currentSticker.getRotation(), centre[0], centre[1]);
            invalidate();
        }
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    public void removeStickerByOrder(int order) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).order == order) {
                if (currentSticker == stickers.get(i)) {
                    currentSticker = null;
                }
                stickers.remove(i);
            }
        }
        invalidate();
    }

    public void refreshSticker(StickerLayer sticker) {
        invalidate();
    }

    public void setShowHelpers(boolean show) {
        showHelpers = show;
        invalidate();
    }

    public void setGridEnabled(boolean grid) {
        gridEnabled = grid;
        invalidate();
    }

    public void setDrawMode(boolean draw) {
        invalidate();
    }

    public void setDispatchToChild(boolean dispatch) {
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
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
    }

    /**
     * Moves the layer at one place in the drawing order to another (the layers panel's drop) and
     * tells the callback, so the editor takes an undo snapshot.
     */
    public void sendToLayer(int from, int to) {
        StickerLayer sticker = stickers.remove(from);
        stickers.add(to, sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerReordered(sticker);
        }
        invalidate();
    }

    public void setStickerVisibility(StickerLayer sticker) {
        invalidate();
    }

    public void selectSticker(StickerLayer sticker) {
        currentSticker = sticker;
        invalidate();
    }
}
