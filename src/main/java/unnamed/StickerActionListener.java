package unnamed;

/**
 * The overlay effect drawn over the background.
 */
public interface StickerActionListener extends EffectCallback, BackgroundCallback {
    void onOverlaySelected(String name);

    void onOverlayRemoved();

    default void onEffectSelected(String name) {
        onOverlaySelected(name);
    }

    default void onEffectRemoved() {
        onOverlayRemoved();
    }
}
