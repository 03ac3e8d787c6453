/*
 * Builds an AlertDialog subclass. The Builder records settings in an AlertParams object, and
 * create copies them onto a fresh dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog, built from the parameters its Builder collects.
 */
public class AppDialog extends AlertDialog {

    public AppDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final Context context;
        public final AlertController.AlertParams params = new AlertController.AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            params.mView = view;
            return this;
        }

        public AppDialog create() {
            AppDialog dialog = new AppDialog(context);
            // Only the view is ever set here, so the dialog gets no title or buttons from the
            // Builder. Each create call returns a new dialog built from the same params.
            params.apply(dialog);
            return dialog;
        }
    }
}
