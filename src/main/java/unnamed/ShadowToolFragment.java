package unnamed;

/**
 * The landscape text tools' shadow page: ShadowFragment's controls, reported under the landscape
 * editor's callback names.
 */
public class ShadowToolFragment extends ShadowFragment {

    public interface Listener extends ShadowListener {
        void onShadowRadiusChanged(int value);

        void onShadowColorSelected(int color);

        void onShadowMove(int position);

        default void setShadowColor(int color) {
            onShadowColorSelected(color);
        }

        default void moveShadow(int flag) {
            onShadowMove(flag);
        }

        default void setShadowOpacity(int opacity) {
            onShadowRadiusChanged(opacity);
        }
    }
}
