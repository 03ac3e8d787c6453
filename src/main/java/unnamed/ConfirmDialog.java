/*
 * Builds an AlertDialog into the inherited dialog field, with optional positive and negative
 * buttons, without showing it.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * A title, a message and two buttons. The animation arguments (-111 for none) are not shown.
 */
public class ConfirmDialog extends ActionDialog {

    public ConfirmDialog(Activity activity, String title, String message, boolean cancelable, DialogButton positive, DialogButton negative, int animationRes, String animationFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable);
        // A null button is simply left out.
        if (positive != null) {
            // The button's action receives this ConfirmDialog rather than the platform
            // DialogInterface, along with the button id.
            builder.setPositiveButton(positive.title, (d, which) -> positive.action.onClick(this, which));
            // icon must be a valid drawable resource id.
            builder.setPositiveButtonIcon(ContextCompat.getDrawable(activity, positive.icon));
        }
        if (negative != null) {
            builder.setNegativeButton(negative.title, (d, which) -> negative.action.onClick(this, which));
            builder.setNegativeButtonIcon(ContextCompat.getDrawable(activity, negative.icon));
        }
        dialog = builder.create();
    }
}
