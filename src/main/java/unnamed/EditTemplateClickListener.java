/*
 * Handles the button of the template download dialog. The dialog always closes. If the download
 * succeeded and a bitmap is held, the bitmap is written as a PNG to the temp folder and
 * ImageEditFragment is stacked over the container with the activity's result flag and ratio.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bgActivity.BackgroundActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The download dialog's button: closes it and, when the image arrived, opens the edit step on it.
 */
public class EditTemplateClickListener implements View.OnClickListener {
    public final BackgroundActivity activity;
    public final AppDialog dialog;

    public EditTemplateClickListener(BackgroundActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing comes first so the dialog closes even when there is nothing to edit.
        dialog.dismiss();
        if (activity.isBannerFailed || activity.tempBitmap == null) {
            return;
        }
        try {
            // ImageEditFragment takes a Uri, not a bitmap, so the image is written to a file
            // first.
            File file = new File(AppUtils.getTempDir(activity), "template_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                activity.tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // addToBackStack lets Back remove the edit step and return to the picker.
            activity.fragmentManager.beginTransaction()
                    .addToBackStack(ImageEditFragment.class.getName())
                    .add(R.id.container, ImageEditFragment.newInstance(Uri.fromFile(file), activity.isResult, activity.ratio))
                    .commit();
        } catch (Exception e) {
            // A failed write or transaction is only logged, so the user sees no feedback.
            e.printStackTrace();
        }
    }
}
