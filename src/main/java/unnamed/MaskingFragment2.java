package unnamed;

public class MaskingFragment2 extends BaseFragment {

    public interface Listener {
        void onPickImage();
    }
}
