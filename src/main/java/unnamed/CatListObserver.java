/*
 * Feeds a super-category request into SelectTempViewModel: the reply goes to categoryData and an
 * error's message goes to errorData.
 */
package unnamed;

import com.mivilix.bannermaker.model.SuperCatMain;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Delivers the super-category reply into the view model.
 */
public class CatListObserver implements Observer<SuperCatMain> {
    public final SelectTempViewModel viewModel;

    public CatListObserver(SelectTempViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Added to the view model's set so that clearing the set stops this request.
        viewModel.disposables.add(d);
    }

    @Override
    public void onNext(SuperCatMain superCatMain) {
        // LiveData.setValue must run on the main thread, so the stream has to deliver here on it.
        viewModel.categoryData.setValue(superCatMain);
    }

    @Override
    public void onError(Throwable e) {
        viewModel.errorData.setValue(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
