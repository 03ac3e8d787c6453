// Stand-in for SimpleCropView's crop start hook: marks the view as cropping.
package unnamed;

import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class cg5 implements Consumer<Disposable> {
    public final CropImageView view;

    public cg5(CropImageView view) {
        this.view = view;
    }

    @Override
    public void accept(Disposable disposable) {
        view.isCropping = true;
    }
}
