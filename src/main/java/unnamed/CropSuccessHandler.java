/*
 * Returns the saved crop to the sticker screen. It sends the crop file's path together with the
 * activity's default colour as a six-digit hex string.
 */
package unnamed;

import android.net.Uri;

import com.mivilix.bannermaker.activity.stickeractivity.StickerImageActivity;

import io.reactivex.functions.Consumer;

/**
 * Returns the saved crop's file path as the picked sticker.
 */
public class CropSuccessHandler implements Consumer<Uri> {
    public final ImageCropFragment fragment;

    public CropSuccessHandler(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Uri uri) {
        // getActivity() is null once the fragment is detached, and then the result is dropped
        // without any call.
        StickerImageActivity activity = (StickerImageActivity) fragment.getActivity();
        if (activity != null) {
            // Masking with 0xFFFFFF drops the alpha byte, so 0xFF2196F3 gives "#2196F3", and %06X
            // pads small values, so 0xFF0000FF gives "#0000FF".
            activity.finishWithSticker(uri.getPath(), String.format("#%06X", activity.defaultColor & 0xFFFFFF));
        }
    }
}
