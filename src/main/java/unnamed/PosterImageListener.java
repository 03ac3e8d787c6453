/*
 * Handles Glide's result for the background image. On success the bitmap is written as a PNG to
 * the local path that TemplateLauncher.localFile derives from the first poster's back image, and
 * the follow-up UI work is posted to the main thread. Both callbacks return false, so Glide still
 * delivers the result or failure to its target as usual.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mivilix.bannermaker.activity.bannerlist.ComboListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Saves a combo template's background into the temp folder, then downloads its stickers (or, with
 * none, shows the ready state at once). Glide calls it off the main thread.
 */
public class PosterImageListener implements RequestListener<Bitmap> {
    public final ComboListActivity activity;
    public final ArrayList<String> urls;
    public final File dir;

    public PosterImageListener(ComboListActivity activity, ArrayList<String> urls, File dir) {
        this.activity = activity;
        this.urls = urls;
        this.dir = dir;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        activity.runOnUiThread(activity::showDownloadError);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Always uses posterList.get(0), so the list must hold at least one poster; the file is
        // named from that poster, not from model.
        try (FileOutputStream out = new FileOutputStream(TemplateLauncher.localFile(activity, activity.posterList.get(0).getBack_image()))) {
            resource.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure shows the same error as a failed load and skips the sticker
            // download.
            activity.runOnUiThread(activity::showDownloadError);
            return false;
        }
        activity.runOnUiThread(() -> {
            if (urls != null) {
                ComboListActivity.downloadTemplate(activity, dir, urls);
            } else {
                ComboDownloadCallback.showReadyState(activity);
            }
        });
        return false;
    }
}
