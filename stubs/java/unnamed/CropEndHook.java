// Stand-in for SimpleCropView's crop end hook: clears the cropping mark.
package unnamed;

import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.functions.Action;

public class CropEndHook implements Action {
    public final CropImageView view;

    public CropEndHook(CropImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.isCropping = false;
    }
}
