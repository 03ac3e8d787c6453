package unnamed;

public class EditFragment extends BaseFragment {
}
