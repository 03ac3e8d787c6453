package unnamed;

/**
 * The image tint page; its "none" sends 0, which clears the tint.
 */
public class StickerColorFragment extends ColorFragment {

    @Override
    public void applyColor(int color) {
        ((ColorCallback) requireActivity()).onStickerColorChanged(color);
    }
}
