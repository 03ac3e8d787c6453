package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog whose buttons run DialogActions; display shows it and close dismisses it.
 */
public abstract class ActionDialog implements DialogInterface {
    public AlertDialog dialog;

    public interface DialogAction {
        void onClick(DialogInterface dialog, int which);
    }

    public void display() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }

    public void show() {
        display();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        close();
    }
}
