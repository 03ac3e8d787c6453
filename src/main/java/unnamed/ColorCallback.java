package unnamed;

/**
 * The image layer's tint; StickerColorFragment reports it as ImageSourceListener.onStickerColorChanged.
 */
public interface ColorCallback extends ImageSourceListener {
    void onStickerColorSelected(int color);

    default void onStickerColorChanged(int color) {
        onStickerColorSelected(color);
    }
}
