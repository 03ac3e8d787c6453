package unnamed;

/**
 * A dialog button: its label, icon and the action it runs.
 */
public class DialogButton {
    public final String title;
    public final int icon;
    public final ActionDialog.DialogAction action;

    public DialogButton(String title, int icon, ActionDialog.DialogAction action) {
        this.title = title;
        this.icon = icon;
        this.action = action;
    }
}
