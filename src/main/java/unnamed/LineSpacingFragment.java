package unnamed;

public class LineSpacingFragment extends BaseFragment {
}
