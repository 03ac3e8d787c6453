// Stand-in for SimpleCropView's load start hook: marks the view as loading.
package unnamed;

import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoadStartHook implements Consumer<Disposable> {
    public final CropImageView view;

    public LoadStartHook(CropImageView view) {
        this.view = view;
    }

    @Override
    public void accept(Disposable disposable) {
        view.isLoading = true;
    }
}
