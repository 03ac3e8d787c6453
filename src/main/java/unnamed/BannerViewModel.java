/*
 * Fetches the poster list of a category and one poster's detail, and exposes the results and any
 * error message as LiveData. Each request runs on the io scheduler and delivers on the main
 * thread, where LiveData.setValue must be called. All subscriptions share one container, so clear
 * cancels every pending request.
 */
package unnamed;

import com.google.gson.Gson;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mivilix.bannermaker.BannerApplication;
import com.mivilix.bannermaker.model.DataObject;
import com.mivilix.bannermaker.model.MainListBanner;
import com.mivilix.bannermaker.model.PosterInfo;
import com.mivilix.bannermaker.model.PosterWithList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the template lists and the poster detail fetched for the banner screens.
 */
public class BannerViewModel extends ViewModel {
    public ApiService apiService;
    public String apiKey = "";
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<MainListBanner> mainBanners = new MutableLiveData<>();
    public final MutableLiveData<PosterWithList> posterList = new MutableLiveData<>();
    public final MutableLiveData<PosterInfo> posterInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    /**
     * Must run before loading. Until it does, apiKey stays empty and both loaders return without
     * doing anything.
     */
    public void init(String baseUrl) {
        apiService = ApiService.create(baseUrl);
        apiKey = BannerApplication.getInstance().signatureHash;
    }

    public void loadPosters(int catId, String ratio) {
        // An empty key skips the request silently, so no value and no error is posted.
        if (!apiKey.equalsIgnoreCase("")) {
            // The fourth argument is the ratio string here but the post id in loadPosterInfo,
            // which selects different DataObject constructors.
            String body = AppUtils.encodeRequest(new Gson().toJson(new DataObject(apiKey, 1, catId, ratio)));
            disposables.add(apiService.api.getPosters(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(posterList::setValue, e -> errorMessage.setValue(e.getMessage())));
        }
    }

    public void loadPosterInfo(int catId, int postId) {
        if (!apiKey.equalsIgnoreCase("")) {
            String body = AppUtils.encodeRequest(new Gson().toJson(new DataObject(apiKey, 1, catId, postId)));
            disposables.add(apiService.api.getPosterDetail(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(posterInfoLiveData::setValue, e -> errorMessage.setValue(e.getMessage())));
        }
    }

    /**
     * clear disposes the pending requests but leaves the container usable, so later loads still
     * work.
     */
    public void clear() {
        disposables.clear();
    }
}
