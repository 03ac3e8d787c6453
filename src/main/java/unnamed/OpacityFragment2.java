package unnamed;

public class OpacityFragment2 extends BaseFragment {

    public interface Listener {
        void onOpacityChanged(int alpha);
    }
}
