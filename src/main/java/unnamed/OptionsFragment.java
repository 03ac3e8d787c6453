package unnamed;

public class OptionsFragment extends BaseFragment {

    public interface Listener {
        void onTextColorChanged(int color);
    }
}
