/*
 * Sends the picked color to the host activity as the shadow color.
 */
package unnamed;

public class ShadowColorFragment extends ColorFragment {

    /**
     * The host must implement ShadowListener.Callback, or the cast throws.
     */
    @Override
    public void applyColor(int color) {
        ((ShadowListener.Callback) requireActivity()).onShadowColorChanged(color);
    }
}
