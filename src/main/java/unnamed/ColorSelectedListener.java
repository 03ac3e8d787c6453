package unnamed;

import com.mivilix.bannermaker.activity.stickeractivity.StickerImageActivity;

/**
 * Keeps the colour picked on the sticker screen as the colour it passes on.
 */
public class ColorSelectedListener implements ColorPickerDialog.OnColorSelectedListener {
    public final StickerImageActivity activity;

    public ColorSelectedListener(StickerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color, String hex) {
        activity.defaultColor = color;
    }
}
