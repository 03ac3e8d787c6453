/*
 * Exports the editor canvas as a bitmap. render clears the selected layer, scales a new ARGB
 * bitmap's canvas by target size over view size, and draws the StickerView into it. save stores
 * the result as the activity's originalBitmap, dismisses the size dialog and opens the saving
 * dialog. A click here uses the activity's saveWidth and saveHeight.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Saves the canvas at its measured size, saveWidth × saveHeight.
 */
public class SaveDefaultClickListener implements View.OnClickListener {
    public final EditingActivity activity;
    public final AlertDialog dialog;

    public SaveDefaultClickListener(EditingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        save(activity, dialog, activity.saveWidth, activity.saveHeight);
    }

    /**
     * Draws the canvas, with no layer selected, into a width × height bitmap for the export.
     */
    public static Bitmap render(StickerView stickerView, int width, int height) {
        // The selection is not restored afterwards, so the layer remains unselected after the
        // export.
        stickerView.currentSticker = null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Example: a 540×540 view exported at 1080×1080 draws at scale 2, 2. A target ratio that
        // differs from the view's stretches the design.
        canvas.scale(width / (float) stickerView.getWidth(), height / (float) stickerView.getHeight());
        stickerView.draw(canvas);
        return bitmap;
    }

    public static void save(EditingActivity activity, AlertDialog dialog, int width, int height) {
        // Reads the static EditingActivity.stickerView rather than a field of the given activity.
        activity.originalBitmap = render(EditingActivity.stickerView, width, height);
        dialog.dismiss();
        EditingActivity.showSavingDialog(activity, true);
    }
}
