package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Saves the canvas at its measured size, saveWidth × saveHeight.
 */
public class LandscapSaveDefaultClickListener implements View.OnClickListener {
    public final EditingLandscapActivity activity;
    public final AlertDialog dialog;

    public LandscapSaveDefaultClickListener(EditingLandscapActivity activity, AlertDialog dialog) {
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
    public static void save(EditingLandscapActivity activity, AlertDialog dialog, int width, int height) {
        StickerView stickerView = EditingLandscapActivity.stickerView;
        stickerView.n0 = null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(width / (float) stickerView.getWidth(), height / (float) stickerView.getHeight());
        stickerView.draw(canvas);
        activity.backgroundBitmap = bitmap;
        dialog.dismiss();
        EditingLandscapActivity.saveImageWithDialog(activity, true);
    }
}
