/*
 * Holds the template screen's API service, signature, category and error LiveData, and its Rx
 * subscriptions. The subscriptions are disposed when the view model is cleared.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mivilix.bannermaker.model.SuperCatMain;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the super-categories shown as tabs on the template screen.
 */
public class SelectTempViewModel extends ViewModel {
    public ApiService apiService;
    public String signature = "";
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<SuperCatMain> categoryData = new MutableLiveData<>();
    public final MutableLiveData<String> errorData = new MutableLiveData<>();

    @Override
    protected void onCleared() {
        // clear disposes the current subscriptions and leaves the container usable for new ones.
        disposables.clear();
    }
}
