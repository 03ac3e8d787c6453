/*
 * Runs once the masked bitmap is ready. The file name carries the current time in milliseconds, so
 * each save creates a new file in the sticker directory.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.mivilix.bannermaker.activity.editingactivity.MaskImageAc;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the masked image as a PNG (keeping its transparency), marks the screen to return it and
 * closes the progress dialog.
 */
public class MaskSaveRunnable implements Runnable {
    public final MaskImageAc activity;
    public final Bitmap bitmap;
    public final ProgressDialog dialog;

    public MaskSaveRunnable(MaskImageAc activity, Bitmap bitmap, ProgressDialog dialog) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        File file = new File(AppUtils.getStickerDirectory(activity), "mask_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            activity.resultFile = file;
            // Both fields are set only when compress finishes without throwing; on an exception
            // neither changes.
            activity.finishOnDismiss = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is dismissed on success and on failure alike.
        dialog.dismiss();
    }
}
