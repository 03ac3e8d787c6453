package unnamed;

public class StickerEditFragment extends BaseFragment {

    /**
     * Actions: 1 edit, 2 duplicate, 7-10 nudge left, right, down, up.
     */
    public interface EditListener {
        void onStickerAction(int action);

        void onMoveReleased();
    }
}
