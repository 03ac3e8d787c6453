package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of this app.
 */
public class RateClickListener implements View.OnClickListener {
    public Activity activity;

    public RateClickListener(Activity activity) {
        this.activity = activity;
    }

    /** Tries the store app first and falls back to the web store page. */
    public static void openStorePage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onClick(View view) {
        openStorePage(activity, activity.getPackageName());
    }
}
