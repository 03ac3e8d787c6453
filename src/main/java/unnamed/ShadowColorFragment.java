package unnamed;

public class ShadowColorFragment extends BaseFragment {
}
