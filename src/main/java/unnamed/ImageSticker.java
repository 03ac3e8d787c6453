package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The landscape editor's name for ImageStickerView.
 */
public class ImageSticker extends ImageStickerView {

    public ImageSticker(Drawable drawable) {
        super(drawable);
    }

    public ImageSticker(Drawable drawable, int width, int height) {
        super(drawable, width, height);
    }
}
