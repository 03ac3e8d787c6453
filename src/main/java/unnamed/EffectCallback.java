package unnamed;

/**
 * The overlay effect drawn over the background: one chosen by its drawable name, or none.
 */
public interface EffectCallback {
    void onOverlaySelected(String name);

    void onOverlayRemoved();
}
