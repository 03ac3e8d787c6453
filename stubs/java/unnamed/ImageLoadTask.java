// Stand-in for SimpleCropView's load task (the CompletableOnSubscribe of loadAsCompletable): decodes the image off the main thread, then shows it.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public class ImageLoadTask implements CompletableOnSubscribe {
    public final CropImageView view;
    public final RectF initialFrameRect;
    public final Uri source;
    public final boolean useThumbnail;

    public ImageLoadTask(CropImageView view, RectF initialFrameRect, Uri source, boolean useThumbnail) {
        this.view = view;
        this.initialFrameRect = initialFrameRect;
        this.source = source;
        this.useThumbnail = useThumbnail;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        try {
            Bitmap bitmap = view.decodeSampledBitmap(source, useThumbnail);
            view.post(() -> {
                view.setImage(bitmap, source, initialFrameRect);
                emitter.onComplete();
            });
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
