package unnamed;

/**
 * The overlay effect drawn over the background.
 */
public interface StickerActionListener {
    void onOverlaySelected(String name);

    void onOverlayRemoved();

    void onOverlayOpacityChanged(int alpha);
}
