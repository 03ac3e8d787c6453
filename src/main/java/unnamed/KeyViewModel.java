package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The API base the background screen's fragments share.
 */
public class KeyViewModel extends ViewModel {
    public final MutableLiveData<String> nativeKey = new MutableLiveData<>();

    public void setNativeKey(String key) {
        nativeKey.setValue(key);
    }
}
