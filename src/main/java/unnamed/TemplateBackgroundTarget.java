package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

public class TemplateBackgroundTarget implements RequestListener<Bitmap> {
    public final EditingLandscapActivity activity;
    public final String ratio;
    public final String mode;

    public TemplateBackgroundTarget(EditingLandscapActivity activity, String ratio, String mode) {
        this.activity = activity;
        this.ratio = ratio;
        this.mode = mode;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        EditingLandscapActivity.applyTemplateBitmap(activity, ratio, resource, mode);
        return false;
    }
}
