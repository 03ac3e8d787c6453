package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;

public class ProfileBackgroundTarget implements RequestListener<Bitmap> {
    public final EditingLandscapActivity activity;
    public final String mode;
    public final String ratio;

    public ProfileBackgroundTarget(EditingLandscapActivity activity, String mode, String ratio) {
        this.activity = activity;
        this.mode = mode;
        this.ratio = ratio;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        activity.runOnUiThread(() -> EditingLandscapActivity.applyBitmapAndMode(activity, ratio, resource, mode));
        return false;
    }
}
