package unnamed;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

/**
 * Tells the user the crop failed.
 * ImageCropFragment also passes it the errors of loading the image.
 */
public class CropErrorHandler implements Consumer<Throwable> {
    public final ImageCropFragment fragment;

    public CropErrorHandler(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
        }
    }
}
