package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;

/**
 * Hands a template's loaded background bitmap to the editor on its UI thread.
 */
public class TemplateLoadCallback implements RequestListener<Bitmap> {
    public final EditingActivity activity;
    public final String ratio;
    public final String tag;

    public TemplateLoadCallback(EditingActivity activity, String ratio, String tag) {
        this.activity = activity;
        this.ratio = ratio;
        this.tag = tag;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        activity.runOnUiThread(() -> EditingActivity.onBackgroundBitmapLoaded(activity, ratio, resource, tag));
        return false;
    }
}
