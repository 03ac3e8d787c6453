package unnamed;

public interface ShadowListener {

    /**
     * Offset codes: 0 +x, 1 -x, 2 +y, 3 -y. ShadowFragment's calls arrive under these names.
     */
    interface Callback extends ShadowFragment.ShadowListener {
        void onShadowOffsetChanged(int direction);

        void onShadowRadiusChanged(int radius);

        void onShadowColorChanged(int color);

        default void setShadowColor(int color) {
            onShadowColorChanged(color);
        }

        default void moveShadow(int flag) {
            onShadowOffsetChanged(flag);
        }

        default void setShadowOpacity(int opacity) {
            onShadowRadiusChanged(opacity);
        }
    }
}
