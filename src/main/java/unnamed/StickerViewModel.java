/*
 * Requests sticker categories and publishes the result to stickerData. The call runs on the io
 * scheduler and delivers on the main thread. Each subscription is kept in disposables, so
 * cancelRequests, which onCleared also runs, drops any request still pending.
 */
package unnamed;

import com.google.gson.Gson;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mivilix.bannermaker.BannerApplication;
import com.mivilix.bannermaker.model.AdsCallObj;
import com.mivilix.bannermaker.model.Advertise;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the sticker categories for StickerImageActivity.
 */
public class StickerViewModel extends ViewModel {
    public ApiService apiService;
    public final MutableLiveData<Advertise.Sticker> stickerData = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void loadStickers(String baseUrl) {
        // Each call builds a new ApiService for the given base URL.
        apiService = ApiService.create(baseUrl);
        BannerApplication app = BannerApplication.getInstance();
        // The request body is the app's signature hash and package name as JSON, passed through
        // AppUtils.encodeRequest.
        String body = AppUtils.encodeRequest(new Gson().toJson(new AdsCallObj(app.signatureHash, app.getPackageName())));
        // On error the stack trace is only printed, and stickerData keeps its previous value.
        disposables.add(apiService.api.getStickers(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stickerData::setValue, Throwable::printStackTrace));
    }

    public void cancelRequests() {
        disposables.clear();
    }

    @Override
    protected void onCleared() {
        cancelRequests();
    }
}
