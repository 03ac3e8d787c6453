/*
 * Feeds an RxJava banner stream into BannerViewModel: each subscription goes into its disposables,
 * each value into mainBanners, and any error's message into errorMessage.
 */
package unnamed;

import com.mivilix.bannermaker.model.MainListBanner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Delivers a banner list reply into the view model.
 */
public class MainBannerObserver implements Observer<MainListBanner> {
    public final BannerViewModel viewModel;

    public MainBannerObserver(BannerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept with the view model's other subscriptions so it can dispose this one along with
        // them.
        viewModel.disposables.add(d);
    }

    @Override
    public void onNext(MainListBanner banner) {
        viewModel.mainBanners.setValue(banner);
    }

    @Override
    public void onError(Throwable e) {
        viewModel.errorMessage.setValue(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
