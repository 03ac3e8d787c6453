package unnamed;

public class OpacityFragment2 extends OpacityFragment {

    public interface Listener extends OpacityFragment.Listener {
    }
}
