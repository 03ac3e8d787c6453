package unnamed;

public class ColorFragment2 extends BaseFragment {
}
