package unnamed;

import android.content.DialogInterface;

/**
 * The landscape editor's name for the dialogs' common type, which ActionDialog implements.
 */
public interface BaseDialog extends DialogInterface {
}
