/*
 * Sends a click on any view to the activity's back handling, as if Back were pressed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
