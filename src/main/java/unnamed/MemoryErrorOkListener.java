/*
 * Closes the dialog whose button was pressed; which button it was does not matter.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public class MemoryErrorOkListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public MemoryErrorOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
