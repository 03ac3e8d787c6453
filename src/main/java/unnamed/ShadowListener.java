package unnamed;

public interface ShadowListener {

    /**
     * Offset codes: 0 +x, 1 -x, 2 +y, 3 -y.
     */
    interface Callback {
        void onShadowOffsetChanged(int direction);

        void onShadowRadiusChanged(int radius);

        void onShadowColorChanged(int color);
    }
}
