package unnamed;

public class RotationFragment2 extends BaseFragment {

    public interface Listener {
    }
}
