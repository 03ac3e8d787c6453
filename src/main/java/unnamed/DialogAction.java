package unnamed;

/**
 * The landscape editor's name for DialogButton.
 */
public class DialogAction extends DialogButton {

    public DialogAction(String title, int icon, ActionDialog.DialogAction action) {
        super(title, icon, action);
    }
}
