/*
 * Turns a cropped bitmap into a deferred Single. When subscribed, it writes a file in the sticker
 * folder and emits that file's Uri.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Saves the cropped bitmap in the sticker folder, in the fragment's output format, and gives its Uri.
 */
public class CroppedImageMapper implements Function<Bitmap, SingleSource<Uri>> {
    public final ImageCropFragment fragment;

    public CroppedImageMapper(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public SingleSource<Uri> apply(Bitmap bitmap) {
        // fromCallable defers the disk write until subscription, and any IOException from the
        // stream goes to the Single's error path.
        return Single.fromCallable(() -> {
            // Every format other than PNG, JPEG or WEBP alike, gets the ".jpg" extension.
            String extension = fragment.outputFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
            // The millisecond timestamp keeps names apart, so two crops in the same millisecond
            // would share a file.
            File file = new File(AppUtils.getStickerDirectory(fragment.requireContext()), "crop_" + System.currentTimeMillis() + extension);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(fragment.outputFormat, 100, out);
            }
            return Uri.fromFile(file);
        });
    }
}
