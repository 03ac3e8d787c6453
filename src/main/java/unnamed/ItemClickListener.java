package unnamed;

public interface ItemClickListener {

    /**
     * Text layout of the current text layer: alignment 1-3, style 0-3, underline 0/1 and case,
     * which AlignmentFragment reports under its own names (its strike toggle is the case).
     */
    interface Callback extends AlignmentFragment.AlignmentListener {
        void onAlignmentChanged(int align);

        void onTextStyleChanged(int style);

        void onTextCaseChanged(int textCase);

        default void onAlignChanged(int align) {
            onAlignmentChanged(align);
        }

        default void onFontStyleChanged(int style) {
            onTextStyleChanged(style);
        }

        default void onStrikeChanged(int textCase) {
            onTextCaseChanged(textCase);
        }
    }
}
