package unnamed;

/**
 * The landscape text tools' style page: AlignmentFragment's buttons, reported under the landscape
 * editor's callback names.
 */
public class StyleToolFragment extends AlignmentFragment {

    public interface Listener extends AlignmentListener {
        void onAlignmentSelected(int align);

        void onTextStyleSelected(int style);

        void onBoldChanged(int bold);

        void onDecorationSelected(int lineThrough);

        default void onAlignChanged(int i) {
            onAlignmentSelected(i);
        }

        default void onFontStyleChanged(int i) {
            onTextStyleSelected(i);
        }

        default void onStrikeChanged(int i) {
            onDecorationSelected(i);
        }

        default void onUnderlineChanged(int i) {
            onBoldChanged(i);
        }
    }
}
