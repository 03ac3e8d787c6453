/*
 * Adapts a Glide bitmap request listener so subclasses implement only onBitmap, which is called
 * with each loaded bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hands an editor's loaded background bitmap to onBitmap; a failed load is left to Glide.
 */
public abstract class BitmapReadyListener implements RequestListener<Bitmap> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        onBitmap(resource);
        // Returning false leaves Glide to carry on with its normal handling, so the target still
        // receives the bitmap after onBitmap has run.
        return false;
    }

    public abstract void onBitmap(Bitmap resource);
}
