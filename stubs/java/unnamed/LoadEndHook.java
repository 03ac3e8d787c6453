// Stand-in for SimpleCropView's load end hook: clears the loading mark.
package unnamed;

import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.functions.Action;

public class LoadEndHook implements Action {
    public final CropImageView view;

    public LoadEndHook(CropImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.isLoading = false;
    }
}
