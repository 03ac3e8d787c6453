package unnamed;

public interface ItemClickListener {

    /**
     * Text layout of the current text layer: alignment 1-3, style 0-3, underline 0/1 and case.
     */
    interface Callback {
        void onAlignmentChanged(int align);

        void onTextStyleChanged(int style);

        void onUnderlineChanged(int underline);

        void onTextCaseChanged(int textCase);
    }
}
