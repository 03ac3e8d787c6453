package unnamed;

public class StickerEditFragment extends StickerLandscapeEditFragment {

    /**
     * Actions: 1 edit, 2 duplicate, 7-10 nudge left, right, down, up.
     */
    public interface EditListener extends Listener {
        void onMoveReleased();

        default void onMoveFinished() {
            onMoveReleased();
        }
    }
}
