package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An image layer. imageWidth × imageHeight is the size it is drawn at before the matrix; color -1
 * means untinted.
 */
public class ImageSticker extends StickerLayer {
    public Drawable drawable;
    public int imageWidth;
    public int imageHeight;
    public int color = -1;
    public int alpha = 255;

    public ImageSticker(Drawable drawable) {
        this(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public ImageSticker(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.imageWidth = width;
        this.imageHeight = height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, imageWidth, imageHeight);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * The size the image is shown at, its scale included, as stored with the design.
     */
    @Override
    public int getWidth() {
        return Math.round(imageWidth * getScale());
    }

    @Override
    public int getHeight() {
        return Math.round(imageHeight * getScale());
    }

    @Override
    public int localWidth() {
        return imageWidth;
    }

    @Override
    public int localHeight() {
        return imageHeight;
    }

    @Override
    public StickerLayer setAlpha(int alpha) {
        this.alpha = alpha;
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public StickerLayer setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }
}
