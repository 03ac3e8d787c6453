package unnamed;

public class OpacityToolFragment extends BaseFragment {
}
