package unnamed;

public class ColorFragment extends BaseFragment {
}
