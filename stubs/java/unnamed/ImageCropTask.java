// Stand-in for SimpleCropView's crop task (the Callable of cropAsSingle): the framed part of the image as a bitmap.
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import java.util.concurrent.Callable;

public class ImageCropTask implements Callable<Bitmap> {
    public final CropImageView view;

    public ImageCropTask(CropImageView view, Uri source) {
        this.view = view;
    }

    @Override
    public Bitmap call() {
        return view.getCroppedBitmap();
    }
}
