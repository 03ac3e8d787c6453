package unnamed;

/**
 * The image layer's tint; ColorFragment2 reports it as ImageSourceListener.onStickerColorChanged.
 */
public interface ColorCallback extends ImageSourceListener {
    void onStickerColorSelected(int color);

    default void onStickerColorChanged(int color) {
        onStickerColorSelected(color);
    }
}
