package unnamed;

public class LetterSpacingFragment extends BaseFragment {
}
