package unnamed;

public class FontFragment extends BaseFragment {
}
