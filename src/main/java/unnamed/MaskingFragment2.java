package unnamed;

public class MaskingFragment2 extends MaskingFragment {

    public interface Listener extends MaskingFragment.Listener {
        void onPickImage();

        default void onImagePick() {
            onPickImage();
        }
    }
}
