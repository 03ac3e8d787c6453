package unnamed;

public class ZoomFragment extends BaseFragment {

    public interface Listener {
        void onScaleChanged(float scale);
    }
}
