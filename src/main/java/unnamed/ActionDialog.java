/*
 * Base for dialogs that wrap an AlertDialog. show, cancel and dismiss forward to the dialog field,
 * which a subclass must assign before any of them is called.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog whose buttons run DialogActions.
 */
public abstract class ActionDialog implements DialogInterface {
    public AlertDialog dialog;

    public interface DialogAction {
        void onClick(DialogInterface dialog, int which);
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
