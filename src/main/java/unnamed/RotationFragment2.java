package unnamed;

public class RotationFragment2 extends RotationFragment {

    public interface Listener extends RotationFragment.Listener {
    }
}
