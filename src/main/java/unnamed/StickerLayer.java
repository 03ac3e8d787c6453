/*
 * Holds one canvas layer's state and works out its geometry from a single Matrix that maps the
 * layer's local box onto the view. Subclasses supply drawing, size and alpha. Scale, rotation,
 * position, centre and hit testing all read that matrix together with localWidth and localHeight,
 * which default to getWidth and getHeight. The drawable and background accessors here do nothing
 * and return null or this, so only subclasses that override them hold images.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * One layer of the canvas. The matrix places the layer's own width × height box on the
 * StickerView.
 */
public abstract class StickerLayer {
    public int id;
    public int order;
    public int zOrder;
    public boolean locked;
    public boolean visible = true;
    public Matrix matrix = new Matrix();
    public TextInfo textInfo;
    public ComponentInfo componentInfo;
    public String text;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract StickerLayer setAlpha(int alpha);

    public Drawable getDrawable() {
        return null;
    }

    public StickerLayer setDrawable(Drawable drawable) {
        return this;
    }

    public Drawable getBackground() {
        return null;
    }

    public StickerLayer setBackground(Drawable drawable) {
        return this;
    }

    public void clearBackground() {
    }

    public float getMatrixValue(int index) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[index];
    }

    public float getScale() {
        // This is the length of the mapped x unit vector. For scale 2 rotated 90°, MSCALE_X is 0
        // and MSKEW_Y is 2, giving 2. A skew would distort this value.
        return (float) Math.hypot(getMatrixValue(Matrix.MSCALE_X), getMatrixValue(Matrix.MSKEW_Y));
    }

    public float getRotation() {
        // For rotation θ at scale s, MSKEW_X is -s·sinθ and MSCALE_X is s·cosθ, so negating the
        // atan2 gives back θ. At 90°, atan2(-s, 0) is -90°, which is negated to 90°.
        return (float) Math.toDegrees(-Math.atan2(getMatrixValue(Matrix.MSKEW_X), getMatrixValue(Matrix.MSCALE_X)));
    }

    public PointF getCenter() {
        // Returns the unmapped centre of the getWidth × getHeight box, in local coordinates.
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * The top-left corner of the layer's box as drawn, before rotation: the point
     * StickerView.placeSticker places it at.
     */
    public float[] getPosition() {
        float[] centre = getMappedCenter();
        float scale = getScale();
        // Example: mapped centre (300, 200), local box 100 × 50 and scale 2 give (300 - 100, 200 -
        // 50) = (200, 150).
        return new float[]{centre[0] - localWidth() * scale / 2f, centre[1] - localHeight() * scale / 2f};
    }

    /**
     * The size of the box the layer draws before its matrix.
     */
    public int localWidth() {
        return getWidth();
    }

    public int localHeight() {
        return getHeight();
    }

    public float[] getMappedCenter() {
        float[] centre = {localWidth() / 2f, localHeight() / 2f};
        matrix.mapPoints(centre);
        return centre;
    }

    public void postScale(float factor) {
        float[] centre = getMappedCenter();
        // Scaling about the mapped centre keeps the layer's visual centre in place.
        matrix.postScale(factor, factor, centre[0], centre[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The edges count as inside, so a point exactly on the box border is a hit.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= localWidth() && point[1] <= localHeight();
    }
}
