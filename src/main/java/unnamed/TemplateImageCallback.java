package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;

/**
 * Hands a saved frame's loaded background image to the editor on its UI thread.
 */
public class TemplateImageCallback implements RequestListener<Bitmap> {
    public final EditingActivity activity;
    public final String tag;
    public final String ratio;

    public TemplateImageCallback(EditingActivity activity, String tag, String ratio) {
        this.activity = activity;
        this.tag = tag;
        this.ratio = ratio;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        activity.runOnUiThread(() -> EditingActivity.onBackgroundLoaded(activity, ratio, resource, tag));
        return false;
    }
}
