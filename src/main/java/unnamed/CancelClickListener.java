package unnamed;

import android.app.Dialog;
import android.view.View;

import com.mivilix.bannermaker.activity.shareactivity.ShareImageActivity;

/**
 * Closes the rating dialog without an answer, so it is offered again on the next visit.
 */
public class CancelClickListener implements View.OnClickListener {
    public final ShareImageActivity activity;
    public final Dialog dialog;

    public CancelClickListener(ShareImageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
