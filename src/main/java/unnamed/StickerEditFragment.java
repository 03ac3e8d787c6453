package unnamed;

public class StickerEditFragment extends StickerLandscapeEditFragment {

    /**
     * Actions: 1 edit, 2 duplicate, 7-10 nudge left, right, down, up.
     */
    public interface EditListener extends StickerEditListener {
        void onStickerAction(int action);

        void onMoveReleased();

        default void onDirectionPressed(int action) {
            onStickerAction(action);
        }

        default void onDirectionReleased() {
            onMoveReleased();
        }

        default void onTouchReleased() {
            onMoveReleased();
        }
    }
}
