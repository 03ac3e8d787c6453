// Stand-in for SimpleCropView's crop start hook: marks the view as cropping.
package unnamed;

import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CropStartHook implements Consumer<Disposable> {
    public final CropImageView view;

    public CropStartHook(CropImageView view) {
        this.view = view;
    }

    @Override
    public void accept(Disposable disposable) {
        view.isCropping = true;
    }
}
