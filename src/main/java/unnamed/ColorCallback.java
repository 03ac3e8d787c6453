package unnamed;

/**
 * The image layer's tint, which StickerColorFragment reports; 0 clears it.
 */
public interface ColorCallback {
    void onStickerColorChanged(int color);
}
