package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.mivilix.bannermaker.activity.shareactivity.ShareImageActivity;

/**
 * Stores that the user has rated, so the dialog is not shown again, and closes it. Four stars or
 * more open the store page; a lower rating is thanked.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final ShareImageActivity activity;
    public final Dialog dialog;

    public SubmitClickListener(ShareImageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppUtils.sharedPreferences.edit().putBoolean("rate", true).apply();
        dialog.dismiss();
        if (activity.rating >= 4.0f) {
            RateClickListener.openStorePage(activity, activity.getPackageName());
        } else {
            Toast.makeText(activity, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
        }
    }
}
