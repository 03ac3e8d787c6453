/*
 * Keeps the background-category reply in a LiveData for the screen to observe, and collects the
 * request's subscriptions so they end with the view model.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mivilix.bannermaker.model.BackgroundApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the background categories' request and its reply for BackgroundActivity.
 */
public class BgViewModel extends ViewModel {
    public ApiService apiService;
    public MutableLiveData<BackgroundApi> backgroundsLiveData = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * clear empties the set but leaves it usable for later requests.
     */
    public void clear() {
        disposables.clear();
    }

    @Override
    protected void onCleared() {
        clear();
    }
}
